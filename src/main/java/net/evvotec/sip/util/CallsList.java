/*
 * Wraps a list of CallState objects as a Parcelable so a call snapshot can travel in an Intent
 * extra, and answers queries on it by state code and by priority. The list is held by reference,
 * both from the constructor and through getList, so changes made by the caller show up here.
 */
package net.evvotec.sip.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.models.CallState;

public class CallsList implements Parcelable {
    public static final Creator<CallsList> CREATOR = new Creator<CallsList>() {
        @Override
        public CallsList createFromParcel(Parcel in) {
            return new CallsList(in);
        }

        @Override
        public CallsList[] newArray(int size) {
            return new CallsList[size];
        }
    };
    /**
     * State codes counted by hasActiveCall.
     */
    private static final int[] ACTIVE_CALL_STATES = {0, 3, 4, 5};
    private final List<CallState> mCallStates;

    public CallsList() {
        this(new ArrayList<>());
    }

    public CallsList(Parcel in) {
        mCallStates = new ArrayList<>();
        // Reads back the list written by writeToParcel, using CallState's class loader.
        in.readList(mCallStates, CallState.class.getClassLoader());
    }

    public CallsList(List<CallState> callStates) {
        mCallStates = callStates == null ? new ArrayList<>() : callStates;
    }

    public void add(CallState callState) {
        mCallStates.add(callState);
    }

    public List<CallState> getList() {
        return mCallStates;
    }

    /**
     * A lower getCallPriority value ranks higher. The first call seeds the group, a later call
     * with a lower value replaces it, and one with the same value joins only if it is in a
     * conference. Example: priorities 2, 1 (conference), 1 (conference), 3 give 2, then 1, then
     * both 1s, and 3 is ignored. An empty list returns an empty list.
     */
    public List<CallState> getCurrentCalls() {
        final List<CallState> callStateList = new ArrayList<>();
        // calls with the top priority that are in a conference are grouped into one list.
        for (CallState cs : mCallStates) {
            if (callStateList.isEmpty() || (callStateList.get(0).getCallPriority() == cs.getCallPriority() && cs.isInConference())) {
                callStateList.add(cs);
            } else if (callStateList.get(0).getCallPriority() > cs.getCallPriority()) {
                callStateList.clear();
                callStateList.add(cs);
            }
        }
        return callStateList;
    }

    /**
     * Returns the first call in list order whose state matches any given code, or null if none
     * does.
     */
    public CallState getCallByState(int... state) {
        for (CallState cs : mCallStates) {
            for (int s : state) {
                if (cs.getState() == s) {
                    return cs;
                }
            }
        }
        return null;
    }

    /**
     * A code passed twice counts a matching call twice, so (3, 3) counts each state-3 call twice.
     */
    public int getCallCountByState(int... state) {
        int callCount = 0;
        for (CallState cs : mCallStates) {
            for (int s : state) {
                if (cs.getState() == s) {
                    callCount++;
                }
            }
        }
        return callCount;
    }

    public boolean hasActiveCall() {
        return getCallCountByState(ACTIVE_CALL_STATES) > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mCallStates);
    }
}
