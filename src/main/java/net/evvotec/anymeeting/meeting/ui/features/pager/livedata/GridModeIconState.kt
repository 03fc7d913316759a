/*
 * Immutable value pairing an icon id with a badge flag; toString labels iconId as id.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

data class GridModeIconState(
    val iconId: Int,
    val showBadge: Boolean,
) {
    override fun toString(): String {
        return "GridModeIconState(id=$iconId, showBadge=$showBadge)"
    }
}
