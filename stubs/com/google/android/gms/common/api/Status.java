package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services status: a code, 0 or less for success, with a message.
 */
public class Status implements Parcelable {
    public static final Status l = new Status(0, "SUCCESS");
    public static final Status n = new Status(8, "INTERNAL_ERROR");

    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Whether this status is a success. */
    public boolean D() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the code and message go into the parcel, while the Play services status also carries a
     * pending intent for resolving the error.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), parcel.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
