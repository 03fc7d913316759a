/*
 * Unpacks a (Voicemail, Boolean) pair, such as the ones BlockingFeatureVoicemailPairMapper builds,
 * and returns matchContactByPhone's result as a LATEST Flowable, with the Boolean passed as the
 * blocked argument.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.voicemail.Voicemail

class VoicemailContactMatchPairMapper(private val presenter: VoicemailPresenter) : Function<Any, Any> {
    override fun apply(voicemailPair: Any): Any {
        val voicemail = (voicemailPair as Pair<*, *>).first as Voicemail
        val enabled = voicemailPair.second as Boolean
        return VoicemailPresenter.matchContactByPhone(voicemail, presenter, enabled).toFlowable(BackpressureStrategy.LATEST)
    }
}
