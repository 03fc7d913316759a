/*
 * Callbacks for a tap and, only while muted, a long press.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving.view

interface DrivingButtonListener {
    fun onButtonClicked()
    fun onButtonLongPressed()
}
