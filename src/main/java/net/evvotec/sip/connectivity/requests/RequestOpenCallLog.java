/*
 * Opens a call entry on the phone. Each of its CallLog records is flattened into a DataMap, and
 * the maps are sent as one list under extra_call_entry.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sipdata.models.CallEntry;
import net.evvotec.sipdata.models.CallLog;

public class RequestOpenCallLog extends BasePhoneRequest {

    private final CallEntry mCallEntry;

    public RequestOpenCallLog(CallEntry callEntry) {
        super("/wearable_message/open_call_entry");
        mCallEntry = callEntry;
    }

    @Override
    protected DataMap getMessageData() {
        // A null entry given to the constructor only throws once this method runs.
        ArrayList<DataMap> dataMaps = new ArrayList<>();
        // One map is built per call, in the order of mCalls. Two calls give a list of two maps,
        // and an empty mCalls gives an empty list.
        for (CallLog entry : mCallEntry.mCalls) {
            DataMap map = new DataMap();
            map.putString("call_id", entry.mCallId);
            map.putLong("time", entry.mDate);
            map.putLong("duration", entry.mDuration);
            map.putInt("type", entry.mCallType);

            map.putString("contact_id", entry.mContactId);
            map.putString("contact_name", entry.mContactName);
            map.putString("phone", entry.mPhoneNumber);

            dataMaps.add(map);
        }

        DataMap data = new DataMap();
        data.putDataMapArrayList("extra_call_entry", dataMaps);
        return data;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
