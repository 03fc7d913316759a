/*
 * Hides progress, then shows the avatar source chooser only when all permissions were granted, and
 * otherwise reports a permission error.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class UploadAvatarResultConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Boolean> {
    override fun accept(isAllPermissionsGranted: Boolean) {
        // Progress is cleared before the branch, so both outcomes leave the indicator off.
        presenter.viewState.showProgress(false)
        if (isAllPermissionsGranted) {
            presenter.viewState.showAvatarSourceChooser()
        } else {
            presenter.viewState.notifyAvatarUploadingPermissionError()
        }
    }
}
