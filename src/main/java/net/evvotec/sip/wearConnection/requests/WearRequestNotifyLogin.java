/*
 * Sends the phone's logged-in flag to connected nodes on the notify_login path, with no id, under
 * the key extra_is_logged_in.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestNotifyLogin extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestNotifyLogin> CREATOR = new Parcelable.Creator<WearRequestNotifyLogin>() {
        @Override
        public WearRequestNotifyLogin createFromParcel(Parcel parcel) {
            return new WearRequestNotifyLogin(parcel);
        }

        @Override
        public WearRequestNotifyLogin[] newArray(int size) {
            return new WearRequestNotifyLogin[size];
        }
    };
    private boolean loggedIn;

    public WearRequestNotifyLogin(Parcel parcel) {
        super(parcel);
        // The Parcel holds the flag as an int. Any value above zero reads back as true, and zero
        // or a negative value reads back as false.
        boolean isLoggedIn = true;
        if (parcel.readInt() <= 0) {
            isLoggedIn = false;
        }
        this.loggedIn = isLoggedIn;
    }

    public WearRequestNotifyLogin(boolean loggedIn) {
        super(null, "/wearable_message/notify_login");
        this.loggedIn = loggedIn;
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        DataMap dataMap = new DataMap();
        dataMap.putBoolean("extra_is_logged_in", this.loggedIn);
        sendToConnectedNodes(googleApiClient, dataMap);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The flag is stored as 1 or 0, which matches the greater-than-zero test in the Parcel
        // constructor.
        parcel.writeInt(this.loggedIn ? 1 : 0);
    }
}
