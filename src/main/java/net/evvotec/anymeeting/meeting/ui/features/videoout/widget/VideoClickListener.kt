/*
 * Dismisses the enlarged outgoing video on click; COLLAPSE, DISMISS and any other kind all lead to
 * the same dismiss call.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import android.view.View

internal class VideoClickListener(private val kind: Int, private val video: EnlargedOutgoingVideo) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            COLLAPSE -> video.dismiss()
            else -> video.dismiss()
        }
    }

    companion object {
        const val COLLAPSE = 0
        const val DISMISS = 1
    }

}
