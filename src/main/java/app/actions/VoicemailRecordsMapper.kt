/*
 * Builds voicemail domain models from data-layer voicemail results, and the constructor's type
 * picks the input shape. Type 0 copies database entities field by field itself, while type 1 and
 * every other type rely on the injected mapper for each single entity. Both list branches fill the
 * version from the source's count.
 */
package app.actions

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.data.model.voicemail.VoicemailDbEntitiesData
import net.evvotec.sip.data.model.voicemail.VoicemailEntitiesData
import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

class VoicemailRecordsMapper(private val mapper: VoicemailEntitiesDataMapper, private val type: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                t as VoicemailDbEntitiesData
                return VoicemailRecords().apply {
                    // Fields are passed by position into the Voicemail constructor, so their order
                    // must match its parameters; the entities keep their list order.
                    voicemails = t.entities.map { Voicemail(it.voicemailId, it.phoneNumber, it.displayName,
                        it.isRead, it.duration, it.date, it.hasText, it.transcription) }
                        .toTypedArray()
                    version = t.count
                }
            }
            1 -> {
                t as VoicemailEntitiesData
                return VoicemailRecords().apply {
                    voicemails = t.mVoicemailEntities.map { mapper.toVoicemail(it) }.toTypedArray()
                    version = t.mTotalCount
                }
            }
            else -> {
                // Any type other than 0 and 1 maps one entity, not a list, and input of another
                // class throws ClassCastException.
                t as VoicemailEntity
                return mapper.toVoicemail(t)
            }
        }
    }
}
