/*
 * MVP view contract with a single callback, showSent, driven by its view-state proxy.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface CallRatingView: MvpView {

    fun showSent()

}
