/*
 * Pairs the held records' version with the emitted list, giving Pair(version, list); a non-List
 * input throws ClassCastException.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

class VoicemailRecordsMapper(private val voicemailRecords: VoicemailRecords) : Function<Any, Any> {
    override fun apply(list: Any): Any = Pair(voicemailRecords.version, (list as List<*>))
}
