/*
 * Maps a text visibility value onto three states and treats any value it does not recognise as
 * NOT_EXIST.
 */
package net.evvotec.anymeeting.calendar.ui.model

import java.util.Locale

enum class VisibilityStatus(value: String) {
    NOT_EXIST("NotExist"),
    AVAILABLE("Available"),
    HIDDEN("Hidden");

    companion object {
        fun fromString(value: String?): VisibilityStatus {
            // Locale.ROOT keeps case folding independent of the device locale. Inputs such as
            // null, "NotExist" or "foo" all fall through to NOT_EXIST, while "HIDDEN" matches
            // HIDDEN.
            return when (value?.lowercase(Locale.ROOT)) {
                "Available".lowercase(Locale.ROOT) -> AVAILABLE
                "Hidden".lowercase(Locale.ROOT) -> HIDDEN
                else -> NOT_EXIST
            }
        }
    }
}
