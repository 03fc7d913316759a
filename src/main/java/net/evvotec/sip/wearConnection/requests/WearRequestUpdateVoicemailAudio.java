/*
 * Sends one voicemail's audio to a wearable peer as an asset named by the voicemail id, inside a
 * Parcelable request that carries that id and the asset next to the base request fields.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;

import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestUpdateVoicemailAudio extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestUpdateVoicemailAudio> CREATOR = new Parcelable.Creator<WearRequestUpdateVoicemailAudio>() {
        @Override
        public WearRequestUpdateVoicemailAudio createFromParcel(Parcel parcel) {
            final WearRequestUpdateVoicemailAudio request = new WearRequestUpdateVoicemailAudio(parcel);
            return request;
        }

        @Override
        public WearRequestUpdateVoicemailAudio[] newArray(int i) {
            return new WearRequestUpdateVoicemailAudio[i];
        }
    };

    private final int voicemailId;
    private final Asset audioAsset;

    /**
     * Reads the id and then the asset, after the base fields, so writeToParcel must write in the
     * same order; the Asset class loader is passed so the nested parcelable can be rebuilt.
     */
    public WearRequestUpdateVoicemailAudio(Parcel parcel) {
        super(parcel);
        voicemailId = parcel.readInt();
        audioAsset = parcel.readParcelable(Asset.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(voicemailId);
        dest.writeParcelable(audioAsset, flags);
    }

    public WearRequestUpdateVoicemailAudio(String id, String peerNodeId, Asset audioAsset, int voicemailId) {
        super(id, peerNodeId);
        this.voicemailId = voicemailId;
        this.audioAsset = audioAsset;
    }

    @Override
    public void performRequest(final GoogleApiClient googleApiClient) {
        // The voicemail id is passed as its decimal string, so 42 becomes "42", together with the
        // asset.
        sendAsset(
            googleApiClient,
            audioAsset,
            Integer.toString(voicemailId)
        );

    }

    /**
     * Reports priority 1 in place of the base class value.
     */
    @Override
    public int getPriority() {
        return 1;
    }
}
