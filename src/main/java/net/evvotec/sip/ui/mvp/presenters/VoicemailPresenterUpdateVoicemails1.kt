/*
 * For each loaded batch of records, fetches the call-blocking feature and maps its result with a
 * mapper that is constructed with those same records.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

internal class VoicemailPresenterUpdateVoicemails1(
    private val presenter: VoicemailPresenter
) : Function<VoicemailRecords, Any> {

    override fun apply(voicemailRecords: VoicemailRecords): Any =
        presenter.featureCheckerInteractor.getCallBlockingForAndroid()
            .map(MatchVoicemailRecordsToCallBlockingEnable(voicemailRecords))
}
