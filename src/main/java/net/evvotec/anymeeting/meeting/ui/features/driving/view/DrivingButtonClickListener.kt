/*
 * Forwards each tap on the image to the button's current listener, if one is set.
 */
package net.evvotec.anymeeting.meeting.ui.features.driving.view

import android.view.View

class DrivingButtonClickListener(
    private val drivingButton: DrivingButton,
) : View.OnClickListener {

    override fun onClick(v: View) {
        drivingButton.listener?.onButtonClicked()
    }
}
