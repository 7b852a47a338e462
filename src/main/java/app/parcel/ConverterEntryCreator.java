/*
 * Rebuilds a zaa from a Parcel by reading tagged fields until the end offset returned by
 * validateObjectHeader. Field 1 is the version code, field 2 is a nested StringToIntConverter read
 * through its CREATOR, and any other id is skipped. Fields that never appear keep their defaults
 * of 0 and null, and a repeated id overwrites the earlier value. newArray supplies typed zaa
 * arrays.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import safeparcel.ParcelReader;

/** Creator for zaa. */
public final class ConverterEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        StringToIntConverter stringToIntConverter = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int field = ParcelReader.getFieldId(header);
            if (field != 1) {
                if (field != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    stringToIntConverter =
                            ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
