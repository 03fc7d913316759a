/*
 * Sends one integer result code back to the connected device. The code is fixed at construction
 * and parceled after the base-class fields, and performRequest hands it to sendResultCode. Only
 * the direct constructor sets the notify flag in this class.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearCodeResponse extends BaseWearRequest {
    public static final Parcelable.Creator<WearCodeResponse> CREATOR = new Parcelable.Creator<WearCodeResponse>() {
        @Override
        public WearCodeResponse createFromParcel(Parcel parcel) {
            return new WearCodeResponse(parcel);
        }

        @Override
        public WearCodeResponse[] newArray(int size) {
            return new WearCodeResponse[size];
        }
    };
    private final int code;

    public WearCodeResponse(String id, String path, int code) {
        super(id, path);
        setShouldNotify(true);
        this.code = code;
    }

    public WearCodeResponse(Parcel parcel) {
        super(parcel);
        // Read after super(parcel) so the order matches writeToParcel, which writes the code after
        // the base fields.
        this.code = parcel.readInt();
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        sendResultCode(googleApiClient, this.code);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.code);
    }
}
