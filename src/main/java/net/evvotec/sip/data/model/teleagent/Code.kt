package net.evvotec.sip.data.model.teleagent

/**
 * Result code of a TeleAgent call, read from the response's ErrorCode element or TrnCode
 * attribute. NOT_SET: nothing read yet; SESSION_ID_EMPTY: the call was not sent, because there is
 * no open session.
 */
enum class Code {
    NOT_SET,
    SUCCESS,
    FAILURE,
    SESSION_HAS_EXPIRED,
    SESSION_ID_EMPTY
}
