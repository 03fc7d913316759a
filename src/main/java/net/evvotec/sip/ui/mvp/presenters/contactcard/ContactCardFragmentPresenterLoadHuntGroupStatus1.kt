/*
 * Builds one hunt-group status load for a fixed group id: fetch, observe on the main thread, show
 * loading on subscribe, and on failure log, show an error and replace the failure with an empty
 * status.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import net.evvotec.sip.domain.model.contact.HuntGroupStatus
import java.util.Optional

internal class ContactCardFragmentPresenterLoadHuntGroupStatus1(
    val presenter: ContactCardFragmentPresenter,
    val groupId: Int
) : Function<Unit, Single<Optional<HuntGroupStatus>>> {

    override fun apply(it: Unit): Single<Optional<HuntGroupStatus>> {
        val advancedGroupStatus = presenter.contactCardInteractor.getAdvancedGroupStatus(groupId)
        // Observing on the main thread before the error callback lets its view updates run there.
        val singleObserveOn = advancedGroupStatus.observeOn(AndroidSchedulers.mainThread())
        val onSubscribe = ContactCardFragmentPresenterLoadHuntGroupStatus11(presenter)
        val doOnSubscribe = SingleDoOnSubscribe(singleObserveOn, onSubscribe)
        val onError = ContactCardFragmentPresenterLoadHuntGroupStatus12(presenter)
        val doOnError = SingleDoOnError(doOnSubscribe, onError)
        val resume = ContactCardFragmentPresenterLoadHuntGroupStatus13(presenter)
        // Resuming with an empty status keeps the outer flatMapSingle stream alive after a failed
        // load, so later triggers still reload.
        return SingleResumeNext(doOnError, resume)
    }
}
