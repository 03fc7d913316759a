/*
 * Loads the transcription text for one voicemail id through VoicemailRepository and sends it to
 * the watch as a one-entry update list. Only the voicemail id goes through the Parcel. context and
 * service are not parceled; they are set by the component.inject call inside performRequest. If no
 * transcription is obtained, result code 5 is sent instead, and nothing is sent if getRepository
 * returns null.
 */
package net.evvotec.sip.wearConnection.requests;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import m.i0.a;
import m.u;

import net.evvotec.sip.data.repository.wear.VoicemailRepository;
import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestLoadVoicemailTranscription extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestLoadVoicemailTranscription> CREATOR = new Parcelable.Creator<WearRequestLoadVoicemailTranscription>() {
        @Override
        public WearRequestLoadVoicemailTranscription createFromParcel(Parcel parcel) {
            return new WearRequestLoadVoicemailTranscription(parcel);
        }

        @Override
        public WearRequestLoadVoicemailTranscription[] newArray(int size) {
            return new WearRequestLoadVoicemailTranscription[size];
        }
    };
    /**
     * Neither field is read by the Parcel constructor, so a rebuilt request has both null until
     * injection runs in performRequest.
     */
    Context context;
    VoicemailRepository service;
    private final int voicemailId;

    public WearRequestLoadVoicemailTranscription(String id, String path, int voicemailId) {
        super(id, path);
        this.voicemailId = voicemailId;
    }

    public WearRequestLoadVoicemailTranscription(Parcel parcel) {
        super(parcel);
        this.voicemailId = parcel.readInt();
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        try {
            if (getRepository() != null) {
                component.inject(this);
                String transcription = null;
                // Any exception from the repository call or from extracting its value is printed
                // and leaves transcription null, which leads to result code 5 below.
                try {
                    u<String> result = this.service.loadTranscription(this.voicemailId);
                    if (result != null) {
                        transcription = (String) a.a(result).a();
                    } else {
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The single entry holds "_id" and "transcription" and is sent as a one-element
                // list through sendUpdate; the return skips the failure code.
                if (transcription != null) {
                    ArrayList<DataMap> arrayList = new ArrayList<>();
                    DataMap dataMap = new DataMap();
                    dataMap.putInt("_id", this.voicemailId);
                    dataMap.putString("transcription", transcription);
                    arrayList.add(dataMap);
                    sendUpdate(googleApiClient, arrayList);
                    return;
                }
                sendResultCode(googleApiClient, 5);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            sendResultCode(googleApiClient, 5);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.voicemailId);
    }
}
