package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import io.reactivex.rxjava3.functions.Action

class VoicemailAddressesAction(
    private val presenter: VoicemailAddressesPresenter,
    private val actionType: Int
) : Action {
    override fun run() {
        // Only ACTION_HIDE_PROGRESS hides the dialog; any other value, ACTION_AFTER_ADDED
        // included, reports the addresses as saved.
        when (actionType) {
            ACTION_HIDE_PROGRESS -> presenter.viewState.hideSavingProgressDialog()
            else -> presenter.screenTransitions.onAddressesSaved()
        }
    }

    companion object {
        const val ACTION_HIDE_PROGRESS = 0
        const val ACTION_AFTER_ADDED = 1
    }
}
