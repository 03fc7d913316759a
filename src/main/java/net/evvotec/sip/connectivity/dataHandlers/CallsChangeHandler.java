/*
 * Builds a CallsList from the received call states and chooses how to present it. A call in state
 * 3 always opens CallActivity. A list with no Bluetooth active call sends a null change
 * notification. A Bluetooth call either notifies CallChangeReceiver with the list or opens
 * CallActivity. The Bluetooth flag is stored in CallScapeWearApp at the end, so the next message
 * reads it.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.models.CallState;
import net.evvotec.sip.ui.CallActivity;
import net.evvotec.sip.util.CallsList;
import net.evvotec.sip.util.broadcast.CallChangeReceiver;

public class CallsChangeHandler extends BaseDataChangeHandler {
    public CallsChangeHandler(String request, DataMap data) {
        super(request, data);
    }

    @Override
    public void doUpdateData(DataMap map) {
        CallsList list = new CallsList();
        ArrayList<DataMap> dataMapsList = getDataMapArray();
        if (dataMapsList != null) {
            for (DataMap dataMap : dataMapsList) {
                CallState callState = new CallState(dataMap);
                list.add(callState);
            }
        }
        // Only the first call in the list is checked for Bluetooth, and only when the list has an
        // active call; an empty list gives false.
        boolean isBluetooth = list.hasActiveCall() && list.getList().get(0).isBluetoothEnabled();
        if (list.getCallByState(3) != null) {
            startCallActivity(list);
        } else if (!isBluetooth) {
            CallChangeReceiver.notifyCallsChange(null);
        } else {
            // Example: a Bluetooth call with no state-4 entry, while the stored flag is already
            // true, only notifies. If the stored flag was false, as on the first Bluetooth
            // message, the activity opens instead.
            if (list.getCallByState(4) == null && CallScapeWearApp.isBluetoothSoundEnabled()) {
                CallChangeReceiver.notifyCallsChange(list);
            } else {
                startCallActivity(list);
            }
        }
        CallScapeWearApp.setBluetoothSoundEnabled(isBluetooth);
    }

    private void startCallActivity(CallsList list) {
        Context appContext = CallScapeWearApp.getAppContext();
        appContext.startActivity(CallActivity.getShowCallsIntent(list));
    }

    @Override
    public void doDeleteData(DataMap extra) {

    }
}
