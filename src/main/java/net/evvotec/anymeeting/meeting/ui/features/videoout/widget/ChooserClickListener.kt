/*
 * Routes a click to the chooser's preview view model: kind ANONYMOUS calls onAnonymousClick, and
 * any other kind, CAMERA included, calls onCameraClick.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.view.View

class ChooserClickListener(val kind: Int, val chooser: OutgoingVideoFilterChooser) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            ANONYMOUS -> chooser.previewViewModel.onAnonymousClick()
            else -> chooser.previewViewModel.onCameraClick()
        }
    }
    companion object {
        const val ANONYMOUS = 0
        const val CAMERA = 1
    }
}
