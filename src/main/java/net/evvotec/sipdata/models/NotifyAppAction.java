/*
 * Constants naming four app events: two list views, voicemail playback and a call change.
 */
package net.evvotec.sipdata.models;

public enum  NotifyAppAction {
    LIST_HISTORY_VIEWED,
    LIST_VOICEMAILS_VIEWED,
    VOICEMAIL_PLAYED,
    CALL_CHANGE
}
