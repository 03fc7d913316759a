/*
 * Groups call-log records from one caller made within an hour into a single display entry.
 */
package net.evvotec.sipdata.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallEntry implements Serializable {
    /**
     * One hour in milliseconds: 3,600,000.
     */
    public static final long BATCH_THRESHOLD = (60 * 60) * 1000;

    public final List<CallLog> mCalls = new ArrayList<>();

    /**
     * The list starts with this call, so getFirst and getLast always have an element to return
     * unless the public list is changed from outside.
     */
    public CallEntry(CallLog call) {
        mCalls.add(call);
    }

    public int getSize() {
        return mCalls.size();
    }

    public CallLog getFirst() {
        return mCalls.get(0);
    }

    public CallLog getLast() {
        return mCalls.get(mCalls.size() - 1);
    }


    public boolean addCall(CallLog call) {
        // The difference is the first call's timestamp minus the new one's. First at 10,000,000
        // and new at 7,000,000 gives 3,000,000, which is below the threshold, so the call joins; a
        // new timestamp later than the first gives a negative difference, which also joins.
        if (isSameUser(getFirst(), call) &&
                (getFirst().timestamp - call.timestamp) < BATCH_THRESHOLD) {
            mCalls.add(call);
            return true;
        }
        return false;
    }


    public static boolean isSameUser(CallLog call1, CallLog call2) {
        // The uids decide only when both are present. If either is missing, both phone numbers
        // must be present, and otherwise the calls never match.
        if (call1.callerUid != null && call2.callerUid != null) {
            return call1.callerUid.equals(call2.callerUid);
        } else if (call1.callerPhoneNumber != null && call2.callerPhoneNumber != null) {
            return call1.callerPhoneNumber.equals(call2.callerPhoneNumber);
        } else {
            return false;
        }
    }


    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }


    @Override
    public String toString() {
        return "Call entry [" + getSize() + ", " + getFirst().callerPhoneNumber + "]";
    }
}
