/*
 * Sends one contact's avatar Asset to the watch through sendAsset, keyed by the contact id. The
 * contact id and the Asset are parceled after the base fields, in that order. getPriority returns
 * 3, compared with 1 for the call-state and assistant-notification requests.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestUpdateContactAvatar extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestUpdateContactAvatar> CREATOR = new Parcelable.Creator<WearRequestUpdateContactAvatar>() {
        @Override
        public WearRequestUpdateContactAvatar createFromParcel(Parcel parcel) {
            return new WearRequestUpdateContactAvatar(parcel);
        }

        @Override
        public WearRequestUpdateContactAvatar[] newArray(int size) {
            return new WearRequestUpdateContactAvatar[size];
        }
    };
    private final Asset avatar;
    private final String contactId;

    public WearRequestUpdateContactAvatar(String id, String path, Asset avatar, String contactId) {
        super(id, path);
        this.contactId = contactId;
        this.avatar = avatar;
    }

    public WearRequestUpdateContactAvatar(Parcel parcel) {
        super(parcel);
        this.contactId = parcel.readString();
        // Asset's own class loader is passed so that readParcelable can find the Asset class when
        // unparceling. This read must follow the contact id string to match writeToParcel.
        this.avatar = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        sendAsset(googleApiClient, this.avatar, this.contactId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.contactId);
        parcel.writeParcelable(this.avatar, flags);
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
