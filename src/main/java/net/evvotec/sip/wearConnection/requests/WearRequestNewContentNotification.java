/*
 * Tells the watch that new content of one ContentType exists, on the notify_new_content path with
 * no id. The type travels through both the Parcel and the DataMap as its enum ordinal. Both sides
 * therefore depend on the order of the ContentType constants staying the same.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestNewContentNotification extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestNewContentNotification> CREATOR = new Parcelable.Creator<WearRequestNewContentNotification>() {
        @Override
        public WearRequestNewContentNotification createFromParcel(Parcel parcel) {
            return new WearRequestNewContentNotification(parcel);
        }

        @Override
        public WearRequestNewContentNotification[] newArray(int size) {
            return new WearRequestNewContentNotification[size];
        }
    };
    private net.evvotec.sipdata.ContentType contentType;

    /**
     * contentType must not be null, because performRequest and writeToParcel both call ordinal()
     * on it.
     */
    public WearRequestNewContentNotification(net.evvotec.sipdata.ContentType contentType) {
        super(null, "/wearable_message/notify_new_content");
        this.contentType = contentType;
    }

    public WearRequestNewContentNotification(Parcel parcel) {
        super(parcel);
        // Maps the stored ordinal back to a constant; an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        this.contentType = net.evvotec.sipdata.ContentType.values()[parcel.readInt()];
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        DataMap dataMap = new DataMap();
        dataMap.putInt("extra_type", this.contentType.ordinal());
        sendToConnectedNodes(googleApiClient, dataMap);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.contentType.ordinal());
    }
}
