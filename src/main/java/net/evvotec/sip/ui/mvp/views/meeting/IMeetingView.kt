/*
 * Declares the three calls a Moxy presenter makes on a meeting view.
 */
package net.evvotec.sip.ui.mvp.views.meeting

import android.os.Bundle
import com.arellomobile.mvp.MvpView

interface IMeetingView: MvpView {
    fun openMeetingScreen(bundle: Bundle?)

    fun closeMeetingScreen()

    fun setPictureInPictureEnabled()
}
