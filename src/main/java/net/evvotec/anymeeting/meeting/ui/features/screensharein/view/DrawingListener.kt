/*
 * Declares one callback that receives a DrawEvent.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.view

import net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent

interface DrawingListener {
    fun onDrawEvent(event: DrawEvent)
}
