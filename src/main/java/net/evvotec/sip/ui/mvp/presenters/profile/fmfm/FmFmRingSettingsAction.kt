/*
 * Wraps a ring-settings presenter in an RxJava Action whose run performs one UI step picked by
 * code.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import io.reactivex.rxjava3.functions.Action

/** Runs one of the ring-settings presenter's UI steps, chosen by [code]. */
class FmFmRingSettingsAction(
    private val presenter: FmFmRingSettingsPresenter,
    private val code: Int
) : Action {
    override fun run() {
        // Code 0 hides the saving dialog, 1 saves, and any other value, negatives included, goes
        // back.
        when (code) {
            HIDE -> presenter.viewState.hideSavingProgressDialog()
            SAVE -> presenter.transitions.onSaveClicked()
            else -> presenter.transitions.onBackClicked()
        }
    }

    companion object {
        private const val HIDE = 0
        private const val SAVE = 1
    }
}
