/*
 * Turns the combined contact-data tuple into a stream that also carries the call-blocking and
 * report-spam feature flags. Both flags are fetched from the presenter's feature checker and
 * zipped, so each output pairs one value from each source, and the stream ends when either source
 * ends.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ShowCallHistoryMapper(private val presenter: ContactCardFragmentPresenter):
    Function<ContactCardFragmentPresenter.NullableContactDataCombiner.Tuple, ObservableSource<ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple>> {
    override fun apply(tuple: ContactCardFragmentPresenter.NullableContactDataCombiner.Tuple): ObservableSource<ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple> {
        val fetchIsCallBlockingFeatureEnabled = presenter.featureCheckerInteractor.getCallBlockingForAndroid()
        val fetchIsReportSpamFeatureEnabled = presenter.featureCheckerInteractor.getReportSpam()
        return fetchIsCallBlockingFeatureEnabled.zipWith(
            fetchIsReportSpamFeatureEnabled,
            CallBlockingCombiner(tuple.userMessagingState, tuple.contact, tuple.presence, tuple.numberIsBlocked)
        )
    }
}
