/*
 * Fallback for a failed hunt-group status load: logs the error once more and resumes with an empty
 * status.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.HuntGroupStatus
import java.util.Optional

internal class ContactCardFragmentPresenterLoadHuntGroupStatus13(
    val presenter: ContactCardFragmentPresenter
) : Function<Throwable, Single<Optional<HuntGroupStatus>>> {

    override fun apply(it: Throwable): Single<Optional<HuntGroupStatus>> {
        presenter.logger.logThrowable(it, null)
        // Emitting a value instead of the error keeps the outer trigger stream running.
        return Single.just(Optional.empty())
    }
}
