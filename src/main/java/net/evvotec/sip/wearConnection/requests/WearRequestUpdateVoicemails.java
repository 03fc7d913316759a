/*
 * Gathers voicemail entries as DataMaps and sends them to a wearable node. When voicemailId is
 * zero or negative it first reads every voicemail for the current account from a local database
 * cursor. If that yields nothing, or a positive id was given, it asks the voicemail repository
 * instead. A non-empty list goes out through sendDataAtIndex, with a path and code that depend on
 * where the data came from; an empty result sends only a result code. Parceling carries
 * voicemailId after the base request's state.
 */
package net.evvotec.sip.wearConnection.requests;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import m.q;

import net.evvotec.sip.domain.model.account.AccountInfo;
import net.evvotec.sip.data.repository.voicemail.VoicemailRepository;
import net.evvotec.sip.wearConnection.BaseWearRequest;
import net.evvotec.sipdata.common.database.VoicemailQueries;
import net.evvotec.sipdata.common.exceptions.DataException;

public class WearRequestUpdateVoicemails extends BaseWearRequest {


    /**
     * Rebuilds requests from a parcel through the parcel constructor, so the read order there must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<WearRequestUpdateVoicemails> CREATOR
            = new Parcelable.Creator<WearRequestUpdateVoicemails>() {

        public WearRequestUpdateVoicemails createFromParcel(Parcel p_Parcel) {
            return new WearRequestUpdateVoicemails(p_Parcel);
        }

        public WearRequestUpdateVoicemails[] newArray(int p_Size) {
            return new WearRequestUpdateVoicemails[p_Size];
        }

    };

    /**
     * This field, context and voicemailRepository are not assigned in this class; performRequest
     * calls inject(this) before reading them.
     */
    AccountInfo accountInfo;

    Context context;

    VoicemailRepository voicemailRepository;
    /**
     * Zero or negative selects the local database path; a positive value goes straight to the
     * repository.
     */
    private final int voicemailId;

    public WearRequestUpdateVoicemails(String nodeId, String path, int voicemailId) {
        super(nodeId, path);
        this.voicemailId = voicemailId;
    }

    public WearRequestUpdateVoicemails(final Parcel p_In) {
        super(p_In);
        // Read after the base state, in the same order that writeToParcel writes it.
        voicemailId = p_In.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(voicemailId);
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        // With no repository, the method returns without sending anything, not even a result code.
        if (getRepository() == null) {
            return;
        }

        getRepository().inject(this);

        ArrayList<DataMap> dataMaps = null;

        boolean local = false;
        if (voicemailId <= 0) {
            local = true;
            dataMaps = new ArrayList<>();
            // The cursor is closed by try-with-resources. A DataException is printed and leaves
            // the list empty, which then triggers the repository fallback below.
            try (Cursor cursor = VoicemailQueries.queryVoicemails(context, accountInfo.getAccountId())) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Column indices are looked up once, before the row loop, and reused for every
                    // row.
                    int idColumn = cursor.getColumnIndex("_id");
                    int phoneNumberColumn = cursor.getColumnIndex("phone_number");
                    int displayNameColumn = cursor.getColumnIndex("display_name");
                    int isReadColumn = cursor.getColumnIndex("is_read");
                    int durationColumn = cursor.getColumnIndex("duration");
                    int dateColumn = cursor.getColumnIndex("date");
                    int hasTextColumn = cursor.getColumnIndex("has_text");
                    int transcriptionColumn = cursor.getColumnIndex("transcription");
                    do {
                        DataMap dataMap = new DataMap();
                        dataMap.putInt("_id", cursor.getInt(idColumn));
                        dataMap.putString("phone_number", cursor.getString(phoneNumberColumn));
                        dataMap.putString("display_name", cursor.getString(displayNameColumn));
                        dataMap.putInt("is_read", cursor.getInt(isReadColumn));
                        dataMap.putLong("duration", cursor.getLong(durationColumn));
                        dataMap.putLong("date", cursor.getLong(dateColumn));
                        dataMap.putInt("has_text", cursor.getInt(hasTextColumn));
                        dataMap.putString("transcription", cursor.getString(transcriptionColumn));
                        dataMaps.add(dataMap);
                    } while (cursor.moveToNext());
                }
            } catch (DataException e) {
                e.printStackTrace();
            }
        }
        // Nothing found locally: fall back to the repository
        if (dataMaps == null || dataMaps.isEmpty()) {
            try {
                // In the fallback case the id passed here may still be zero or negative. Any
                // exception is printed and leaves dataMaps as it was.
                q<ArrayList<DataMap>> voicemailsSource = voicemailRepository.getVoicemails(voicemailId);
                dataMaps = (ArrayList<DataMap>) m.e0.a.b(voicemailsSource).a();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dataMaps != null && !dataMaps.isEmpty()) {
            // Local data keeps code 7 and buildPath, even if the list actually came from the
            // repository fallback.
            if (local) {
                sendDataAtIndex(googleApiClient, buildPath(), dataMaps, 7);
            } else {
                int sendResultCode = 0;
                // For example, 12 entries pass code 6, while 40 or more pass 0.
                if (dataMaps.size() < 40) {
                    sendResultCode = 6;
                }
                sendDataAtIndex(googleApiClient, getUpdatePath(), dataMaps, sendResultCode);
            }
        } else {
            // Without data, the code still tells local (7) from repository (5) requests.
            sendResultCode(googleApiClient, local ? 7 : 5);
        }
    }


}
