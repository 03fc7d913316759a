/*
 * Pairs the held voicemail records with the enabled flag of the emitted Feature, giving
 * Pair(records, isEnabled); a non-Feature input throws ClassCastException.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

class BlockingFeatureRecordsPairMapper(private val voicemailRecords: VoicemailRecords) : Function<Any, Any> {
    override fun apply(feature: Any): Any = Pair(voicemailRecords, ((feature as Feature).isEnabled))
}
