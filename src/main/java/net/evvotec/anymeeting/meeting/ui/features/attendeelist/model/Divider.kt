/*
 * Describes a section header row by its title resource id and whether it shows an options button.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist.model

internal data class Divider(
    val title: Int,
    val hasOptionsButton: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Divider

        if (title != other.title) return false
        return hasOptionsButton == other.hasOptionsButton
    }

    /**
     * Equal dividers always share a title, so hashing on the title alone stays consistent with
     * equals.
     */
    override fun hashCode(): Int = title
}
