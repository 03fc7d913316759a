package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

/**
 * Pairs the fixed voicemail records with each emitted call-blocking feature's enabled flag.
 */
internal class MatchVoicemailRecordsToCallBlockingEnable(
    private val voicemailRecords: VoicemailRecords
) : Function<Feature, Pair<VoicemailRecords, Boolean>> {
    override fun apply(feature: Feature): Pair<VoicemailRecords, Boolean> =
        voicemailRecords to feature.isEnabled
}
