/*
 * Pairs the held voicemail with the enabled flag of the emitted Feature;
 * VoicemailBlockingFeatureSource uses it to tag each voicemail with that flag.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.voicemail.Voicemail

class BlockingFeatureVoicemailPairMapper(private val voicemail: Voicemail) : Function<Any, Any> {
    override fun apply(feature: Any): Any = Pair(voicemail, ((feature as Feature).isEnabled))
}
