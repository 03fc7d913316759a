/*
 * Turns on the view's progress indicator. UploadAvatarErrorConsumer and UploadAvatarResultConsumer
 * are the ones that turn it off again.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class UploadAvatarProgressConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        presenter.viewState.showProgress(true)
    }
}
