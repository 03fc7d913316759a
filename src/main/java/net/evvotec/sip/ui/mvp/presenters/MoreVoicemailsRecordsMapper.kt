/*
 * For the fetched records, it asks the feature checker whether call blocking applies on Android,
 * maps that result through MatchVoicemailRecordsToCallBlockingEnable and returns the stream
 * untyped.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

internal class MoreVoicemailsRecordsMapper(private val presenter: VoicemailPresenter) : Function<VoicemailRecords, Any> {
    override fun apply(result: VoicemailRecords): Any {
        return presenter.featureCheckerInteractor.getCallBlockingForAndroid()
            .map(MatchVoicemailRecordsToCallBlockingEnable(result))
    }
}
