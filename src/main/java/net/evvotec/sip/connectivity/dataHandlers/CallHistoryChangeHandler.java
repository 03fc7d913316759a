/*
 * Applies a call-history batch for a request: each entry of the data-map array becomes a CallLog
 * stored through CallManager. When the result code is 7, the stored calls are cleared first. The
 * received result code is passed to notifyResult in every case, even when the array is null or
 * empty.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sipdata.db.manager.CallManager;
import net.evvotec.sipdata.models.CallLog;

public class CallHistoryChangeHandler extends BaseDataChangeHandler {
    public CallHistoryChangeHandler(String requestId, DataMap request) {
        super(requestId, request);
    }

    @Override
    public void doUpdateData(DataMap map) {
        final ArrayList<DataMap> callsDataMap = getDataMapArray();

        int resultCode = map.getInt("result_code", 0);
        // result code 7 marks a full sync of the call history
        boolean fullSync = (resultCode == 7);

        if (fullSync) {
            // Clearing happens before the empty check, so a full sync that carries no entries
            // leaves the call history empty.
            CallManager.clearCalls(CallScapeWearApp.getAppContext());
        }

        if (callsDataMap != null && callsDataMap.size() != 0) {
            final CallLog[] callLogs = new CallLog[callsDataMap.size()];
            for (int i = 0; i < callsDataMap.size(); i++) {
                DataMap dataMap = callsDataMap.get(i);
                CallLog callLog = new CallLog(
                        dataMap.getString("call_id"),
                        dataMap.getLong("time"),
                        dataMap.getLong("duration"),
                        dataMap.getInt("type"),
                        dataMap.getString("contact_id"),
                        dataMap.getString("contact_name"),
                        dataMap.getString("phone"));
                callLogs[i] = callLog;
            }
            // Entries keep their received order in the array, and the fullSync flag is handed
            // along with them.
            CallManager.updateCalls(CallScapeWearApp.getAppContext(), callLogs, fullSync);
        }
        notifyResult(resultCode);
    }

    @Override
    public void doDeleteData(DataMap extra) {

    }

}
