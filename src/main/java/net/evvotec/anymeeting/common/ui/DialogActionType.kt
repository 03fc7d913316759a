package net.evvotec.anymeeting.common.ui

/**
 * Names the four ways a dialog can end.
 */
enum class DialogActionType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    DISMISS,
}
