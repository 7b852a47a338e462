/*
 * Rebuilds a StringToIntConverter from a Parcel by reading fields by id until the end offset from
 * validateObjectHeader. Field 1 is the version code, and field 2 is a typed list of zac entries,
 * each decoded by zac.CREATOR; other ids are skipped. If field 2 is absent, the list stays null
 * and is passed to the constructor as null. ConverterEntryCreator reads nested converters through
 * StringToIntConverter.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

import safeparcel.ParcelReader;

/** Creator for StringToIntConverter. */
public final class StringToIntConverterCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int field = ParcelReader.getFieldId(header);
            if (field != 1) {
                if (field != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    list = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                }
            } else {
                versionCode = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StringToIntConverter(versionCode, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
