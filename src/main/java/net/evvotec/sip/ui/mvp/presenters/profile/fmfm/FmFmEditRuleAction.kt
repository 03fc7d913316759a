package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import io.reactivex.rxjava3.functions.Action

/** Runs one of the edit-rule presenter's UI steps, chosen by [code]. */
class FmFmEditRuleAction(
    private val presenter: FmFmEditRulePresenter,
    private val code: Int
) : Action {
    override fun run() {
        // Code 0 hides the saving dialog; every other value, not just 1, triggers save.
        when (code) {
            HIDE -> presenter.viewState.hideSavingProgressDialog()
            else -> presenter.transitions.onSaveClicked()
        }
    }

    companion object {
        private const val HIDE = 0
    }
}
