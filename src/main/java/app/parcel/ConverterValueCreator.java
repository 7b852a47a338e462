/*
 * Rebuilds a zac from a Parcel by looping over tagged fields until the end offset from
 * validateObjectHeader. Field 1 is the version code, 2 is a string and 3 is an int, and other ids
 * are skipped so that extra fields do not stop the read. Absent fields stay 0 or null, and a
 * repeated id keeps its last value. StringToIntConverterCreator reads zac entries as a typed list.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zac;

import safeparcel.ParcelReader;

/** Creator for zac. */
public final class ConverterValueCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int field = ParcelReader.getFieldId(header);
            if (field != 1) {
                if (field != 2) {
                    if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = ParcelReader.readInt(parcel, header);
                    }
                } else {
                    stringValue = ParcelReader.createString(parcel, header);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zac(versionCode, stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zac[size];
    }
}
