/*
 * Collects call history and sends it to the watch, either from the local call-log content provider
 * or from the injected VoicemailRepository. With no number and no contact name, the request reads
 * every local call-log row, newest first. Otherwise it skips the local read and asks the
 * repository for that contact's history. An empty local result also falls back to the repository.
 * Nothing is sent if getRepository returns null; otherwise the method ends with either a result
 * code or a sendDataAtIndex call.
 */
package net.evvotec.sip.wearConnection.requests;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import m.u;

import net.evvotec.sip.data.repository.wear.VoicemailRepository;
import net.evvotec.sip.wearConnection.BaseWearRequest;
import net.evvotec.sipdata.db.CallLogContract;

public class WearRequestUpdateCallHistory extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestUpdateCallHistory> CREATOR = new Parcelable.Creator<WearRequestUpdateCallHistory>() {
        @Override
        public WearRequestUpdateCallHistory createFromParcel(Parcel parcel) {
            return new WearRequestUpdateCallHistory(parcel);
        }

        @Override
        public WearRequestUpdateCallHistory[] newArray(int size) {
            return new WearRequestUpdateCallHistory[size];
        }
    };
    /**
     * Set by the inject call in performRequest, not by either constructor, so the local query
     * depends on injection having run first.
     */
    Context context;
    private final String contactName;
    private final String number;
    VoicemailRepository service;

    public WearRequestUpdateCallHistory(String id, String path, String number, String contactName) {
        super(id, path);
        this.number = number;
        this.contactName = contactName;
    }

    public WearRequestUpdateCallHistory(Parcel parcel) {
        super(parcel);
        this.number = parcel.readString();
        this.contactName = parcel.readString();
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        ArrayList<DataMap> callHistory;
        if (getRepository() != null) {
            getRepository().inject(this);
            // The local call log is read only when both filters are null. A non-null number alone
            // still routes to the repository, which is queried by contactName only.
            boolean loadLocal = this.number == null && this.contactName == null;
            if (loadLocal) {
                ArrayList<DataMap> localHistory = new ArrayList<>();
                // Reads all columns of every row, sorted by the time column in descending order,
                // with no selection.
                Cursor query = this.context.getContentResolver().query(CallLogContract.Calls.CONTENT_URI, null, null, null, "time DESC");
                if (query != null) {
                    try {
                        // Column indexes are looked up once, before the loop, because they are the
                        // same for every row.
                        if (query.moveToFirst()) {
                            int columnIndex = query.getColumnIndex("call_id");
                            int columnIndex2 = query.getColumnIndex("time");
                            int columnIndex3 = query.getColumnIndex("duration");
                            int columnIndex4 = query.getColumnIndex("type");
                            int columnIndex5 = query.getColumnIndex("contact_id");
                            int columnIndex6 = query.getColumnIndex("phone");
                            int columnIndex7 = query.getColumnIndex("contact_name");
                            // Each row becomes one DataMap keyed by the same names as its source
                            // columns.
                            do {
                                DataMap dataMap = new DataMap();
                                dataMap.putString("call_id", query.getString(columnIndex));
                                dataMap.putLong("time", query.getLong(columnIndex2));
                                dataMap.putLong("duration", query.getLong(columnIndex3));
                                dataMap.putInt("type", query.getInt(columnIndex4));
                                dataMap.putString("contact_id", query.getString(columnIndex5));
                                dataMap.putString("contact_name", query.getString(columnIndex7));
                                dataMap.putString("phone", query.getString(columnIndex6));
                                localHistory.add(dataMap);
                            } while (query.moveToNext());
                        }
                    } catch (Throwable th) {
                        try {
                            query.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                }
                if (query != null) {
                    query.close();
                }
                callHistory = localHistory;
            } else {
                callHistory = null;
            }
            // Fall back to the service when no local entries were found
            if (callHistory == null || callHistory.isEmpty()) {
                // A null result or a failed repository call is printed and leaves callHistory
                // unchanged: null on the filtered branch, or an empty list after an empty local
                // read.
                try {
                    u<ArrayList<DataMap>> result = this.service.loadCallHistory(this.contactName);
                    if (result != null) {
                        callHistory = (ArrayList<DataMap>) m.i0.a.a(result).a();
                    } else {
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty result sends code 7 for a local request and 5 for a filtered one. A
            // non-empty list from the local branch goes to getUpdatePath with index 7. A filtered
            // list goes to buildPath with index 0 when it has 40 or more entries, and 6 otherwise.
            int resultCode = 7;
            if (callHistory == null || callHistory.isEmpty()) {
                if (!loadLocal) {
                    resultCode = 5;
                }
                sendResultCode(googleApiClient, resultCode);
            } else if (loadLocal) {
                sendDataAtIndex(googleApiClient, getUpdatePath(), callHistory, 7);
            } else {
                int index = 6;
                // For example, 39 entries are sent with index 6, while 40 or 120 entries are sent
                // with index 0.
                if (callHistory.size() >= 40) {
                    index = 0;
                }
                sendDataAtIndex(googleApiClient, buildPath(), callHistory, index);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.number);
        parcel.writeString(this.contactName);
    }
}
