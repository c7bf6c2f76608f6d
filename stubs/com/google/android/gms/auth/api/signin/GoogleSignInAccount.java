package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the signed-in Google account that the host's sign-in screen returns: n is its ID
 * token.
 */
public class GoogleSignInAccount implements Parcelable {
    public final String n;

    public GoogleSignInAccount(String idToken) {
        this.n = idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the ID token goes into the parcel, while the Play services account also carries email,
     * name, photo and scopes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(n);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            return new GoogleSignInAccount(parcel.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
