/*
 * Carries one raised hand's display name and optional starting bounds, both nullable.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand

import android.graphics.RectF

data class RaisedHandItem(
    val name: String?,
    val initialPosition: RectF? = null
)
