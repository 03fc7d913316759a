/*
 * For each emitted voicemail, fetches the call blocking feature, converts it to a Flowable with
 * the LATEST strategy, which keeps only the newest pending value, and pairs the voicemail with the
 * enabled flag.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.voicemail.Voicemail

class VoicemailBlockingFeatureSource(private val presenter: VoicemailPresenter) : Function<Any, Any> {
    override fun apply(voicemail: Any): Any =
        presenter.featureCheckerInteractor.getCallBlockingForAndroid()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(BlockingFeatureVoicemailPairMapper((voicemail as Voicemail)))
}
