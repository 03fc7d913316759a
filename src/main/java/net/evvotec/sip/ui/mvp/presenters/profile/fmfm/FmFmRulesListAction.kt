/*
 * Wraps a rules-list presenter in an RxJava Action whose run performs one UI step picked by code.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm

import io.reactivex.rxjava3.functions.Action

/** Runs one of the rules-list presenter's UI steps, chosen by [code]. */
class FmFmRulesListAction(
    private val presenter: FmFmRulesListPresenter,
    private val code: Int
) : Action {
    override fun run() {
        // Code 0 hides the saving dialog, 1 starts adding a rule, and any other value goes back.
        when (code) {
            HIDE -> presenter.viewState.hideSavingProgressDialog()
            ADD_RULE -> presenter.transitions.onAddRuleClicked()
            else -> presenter.transitions.onBackClicked()
        }
    }

    companion object {
        private const val HIDE = 0
        private const val ADD_RULE = 1
    }
}
