/*
 * Lists the fixed parameter values that analytics events can carry, covering answers, states,
 * sources, message and chat kinds, call issues and do-not-disturb modes. Since value returns the
 * constant's name, the string reported is exactly that name, e.g. "SIP_NOT_REGISTERED".
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.ParamValue

enum class ParamValues : ParamValue {
    YES,
    NO,
    SINGLE,
    MULTIPLE,
    ON,
    OFF,
    UNKNOWN,
    SUCCESS,
    NOT_CONNECTED,
    NO_RESPONSE,
    EXCEPTION,
    MESSAGE_SIMPLE,
    MESSAGE_REMOVE,
    MESSAGE_EDIT,
    MESSAGE_REACTION,
    CHAT_PERSONAL,
    CHAT_CHANNEL,
    RECENTS,
    FEDERATED,
    TOP_CHANNELS_PEOPLE,
    TOP_CHANNELS_CHANNELS,
    PEOPLE,
    CONTACTS,
    CHANNELS_RECENT,
    CHANNELS_PUBLIC,
    EMERGENCY_PORTAL_FROM_SETTINGS,
    EMERGENCY_PORTAL_FROM_DIALOG,
    HIGH,
    NORMAL,

    // Where a call or search was started from (the call history, voicemail and dial pad screens)
    SEARCH,
    CALLS,
    VOICEMAIL,

    // Call issues of a call report (CallIssue)
    CANNOT_CONNECT,
    ECHO,
    FROZEN,
    ROBOTIC,
    WONT_END,
    CALL_DROPPED,
    POOR_QUALITY,
    NO_AUDIO,
    APP,
    CALL_NOT_AVAILABLE,
    CALL_THROUGH,
    CHAT,
    CONTACT,
    CUSTOM,
    EMERGENCY,
    EXTERNAL_APP,
    FAST_FORWARD,
    FROM_DIALOG,
    FROM_SETTINGS,
    /**
     * The interruption filter and system DND mode groups each include an UNKNOWN member for states
     * outside their named ones.
     */
    INTERRUPTION_FILTER_ALARMS,
    INTERRUPTION_FILTER_ALL,
    INTERRUPTION_FILTER_NONE,
    INTERRUPTION_FILTER_PRIORITY,
    INTERRUPTION_FILTER_UNKNOWN,
    NOTIFICATION,
    OFFLINE,
    PAUSE,
    PERMISSIONS_NOT_GRANTED,
    PROMISES,
    RESUME,
    REWIND,
    RINGING_FAILED,
    SIMPLE,
    SIP_NOT_REGISTERED,
    STATE_MACHINE,
    SYSTEM,
    SYSTEM_DND_MODE_ALARMS_ONLY,
    SYSTEM_DND_MODE_OFF,
    SYSTEM_DND_MODE_PRIORITY_ONLY,
    SYSTEM_DND_MODE_TOTAL_SILENCE,
    SYSTEM_DND_MODE_UNKNOWN;

    /**
     * The reported string is tied to the identifier, so renaming a constant changes what it
     * reports.
     */
    override val value: String get() = this.name
}
