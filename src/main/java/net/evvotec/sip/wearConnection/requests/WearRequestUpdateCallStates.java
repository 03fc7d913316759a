/*
 * Sends the current list of call states to the watch as one update on the update_calls path, under
 * the fixed id "Calls_id". The list is parceled as a typed list of CallState. performRequest turns
 * each state into a DataMap and adds the call manager's current mute and Bluetooth flags to every
 * entry. Both constructors set the notify flag, and getPriority returns 1.
 */
package net.evvotec.sip.wearConnection.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.wearConnection.BaseWearRequest;

public class WearRequestUpdateCallStates extends BaseWearRequest {
    public static final Parcelable.Creator<WearRequestUpdateCallStates> CREATOR = new Parcelable.Creator<WearRequestUpdateCallStates>() {
        @Override
        public WearRequestUpdateCallStates createFromParcel(Parcel parcel) {
            return new WearRequestUpdateCallStates(parcel);
        }

        @Override
        public WearRequestUpdateCallStates[] newArray(int size) {
            return new WearRequestUpdateCallStates[size];
        }
    };
    private List<CallState> callStates;

    public WearRequestUpdateCallStates(Parcel parcel) {
        super(parcel);
        this.callStates = new ArrayList<>();
        parcel.readTypedList(this.callStates, CallState.CREATOR);
        setShouldNotify(true);
    }

    public WearRequestUpdateCallStates(List<CallState> list) {
        super("Calls_id", "/wearable_message/update_calls");
        // Copied so that later changes to the caller's list do not change what is sent.
        this.callStates = new ArrayList<>(list);
        // An empty list is sent as a single placeholder state
        if (this.callStates.isEmpty()) {
            // The placeholder has id -1 and state 1, so a request built from a list never sends an
            // empty update.
            this.callStates.add(new CallState(-1L, null, null, 1, false, 0L, 0L, null, null));
        }
        setShouldNotify(true);
    }

    @Override
    public void performRequest(GoogleApiClient googleApiClient) {
        ArrayList<DataMap> arrayList = new ArrayList<>();
        for (CallState callState : this.callStates) {
            DataMap dataMap = new DataMap();
            dataMap.putLong("id", callState.getId());
            dataMap.putString("number", callState.getNumber());
            dataMap.putInt("state", callState.getState());
            dataMap.putLong("start_time", callState.getStartTime());
            dataMap.putLong("end_time", callState.getEndTime());
            dataMap.putBoolean("is_in_conference", callState.isInConference());
            // Mute and Bluetooth are read live from the call manager when performRequest runs
            // rather than stored in the request. They are therefore the same in every entry and
            // are never parceled.
            dataMap.putBoolean("is_muted", CallScapeApp.getCallManager().isMuted());
            dataMap.putBoolean("is_bluetooth_enabled", CallScapeApp.getCallManager().isBluetoothEnabled());
            arrayList.add(dataMap);
        }
        sendUpdate(googleApiClient, arrayList);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(this.callStates);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
