package net.evvotec.sip.service

/**
 * Progress of answering an incoming call: answering starts when the user accepts and completes
 * once the call screen has taken the call.
 */
enum class AnswerState {
    NOT_ANSWERING,
    STARTED_ANSWERING,
    COMPLETING_ANSWERING
}
