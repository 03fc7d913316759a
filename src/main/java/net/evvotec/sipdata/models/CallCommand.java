/*
 * Lists the call control commands.
 */
package net.evvotec.sipdata.models;

public enum CallCommand {

    TOGGLE_MUTE,
    TOGGLE_HOLD,
    DECLINE_CALL,
    DROP_CONFERENCE,
    mCallCommand,
    ANSWER_CALL


}
