/*
 * The outcomes that handling one push message can end with, from displayed to silent.
 */
package net.evvotec.sip.gcm

enum class FcmProcessingResult {
    DISPLAYED,
    UPDATED,
    DISMISSED,
    NO_USER_FACING_FOR_BACKGROUND_APP,
    NO_USER_FACING_FOR_FOREGROUND_APP,
    NO_USER_FACING_DEPRIORITIZATION,
    SILENT
}
