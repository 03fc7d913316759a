/*
 * Maps a phone string to a stream of contact triples, answering the anonymous caller case directly
 * instead of querying the interactor.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sipdata.utils.TextUtil

internal class ContactCardFragmentPresenterGetContactAndPresenceByPhone1(
    val presenter: ContactCardFragmentPresenter
) : Function<String, Observable<out Triple<*, *, Boolean>>> {

    override fun apply(phone: String): Observable<out Triple<*, *, Boolean>> {
        // For "anonymous" one triple of null, null and false is emitted and the stream completes,
        // so no lookup or later updates follow.
        return if (TextUtil.contentEquals(phone, "anonymous")) {
            Observable.just(Triple(null, null, false))
        } else {
            presenter.contactCardInteractor.observeContactByPhone(phone)
        }
    }
}
