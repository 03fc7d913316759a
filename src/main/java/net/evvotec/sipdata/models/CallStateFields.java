/*
 * Defines the bundle keys, state codes and reserved call ids that describe a call.
 */
package net.evvotec.sipdata.models;

public interface CallStateFields {

    String CALL_ID = "id";
    String CALL_STATE = "state";
    String CALL_NUMBER = "number";

    String CALL_START_TIME = "start_time";
    String CALL_END_TIME = "end_time";

    String IS_MUTED = "is_muted";
    String IS_BLUETOOTH_ENABLED = "is_bluetooth_enabled";
    String IS_IN_CONFERENCE = "is_in_conference";

    //endpoint call states
    int CALL_ACTIVE = 0;
    int CALL_ENDED = 1;
    int CALL_INCOMING = 3;
    int CALL_OUTGOING = 4;
    int CALL_ON_HOLD = 5;
    int CALL_NONE = -1;

    /**
     * Negative ids are kept apart from real call ids, and each one is distinct.
     */
    long INVALID_CALL_ID = -1;

    long FAKE_OUTGOING_CALL_ID = -2;
    long FAKE_TRANSFER_CALL_ID = -3;

}
