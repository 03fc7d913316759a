/*
 * Holds two mutable flags telling whether horizontal scrolling is possible in each direction.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

data class BorderLimit(
    var canScrollToLeft: Boolean,
    var canScrollToRight: Boolean
)
