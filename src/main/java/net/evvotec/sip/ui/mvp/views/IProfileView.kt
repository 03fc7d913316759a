/*
 * Declares the profile screen's one-off calls for contact settings and email composition.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import java.io.File

interface IProfileView : MvpView {
    fun showContactSettings(virtualNumber: String)
    fun showEmail(to: String, subject: String, text: String, logFile: File?)
}
