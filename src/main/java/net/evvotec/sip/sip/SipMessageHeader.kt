package net.evvotec.sip.sip

/**
 * SIP headers the app reads from incoming messages. [patternText] finds a header line and captures
 * its value in the group "value": for "Call-ID", the line "Call-ID: abc@host" gives "abc@host".
 */
enum class SipMessageHeader(val value: String) {
    CALL_ID("Call-ID"),
    CISCO_GUID("Cisco-Guid"),
    DIVERSION_INFO("Diversion"),
    REMOTE_PARTY_ID("Remote-Party-ID"),
    X_FEATURE("X-Feature");

    val patternText: String
        get() = String.format("^%s: (?<value>.*)$", value)
}
