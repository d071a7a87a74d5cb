// Stand-in for the measurement library's obfuscated parcel helper (nullable Parcelable read/write).
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelValues {
    public static void writeNullable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Parcelable readNullable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }
}
