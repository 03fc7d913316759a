package app.actions

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity
import net.evvotec.sip.data.model.voicemail.VoicemailEntitiesData
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository

/**
 * Saves a fetched voicemail page to the database (VoicemailsRepository's page load); [clearExisting]
 * is passed on to saveVoicemails. The build had merged in two more roles that
 * nothing creates: Firebase App Check's token continuation (library code) and a
 * MobileContactsSyncPresenter transformer; they are left out.
 */
class VoicemailEntitiesHandler(val originalClass: Any, val clearExisting: Boolean) : Consumer<Any> {

    override fun accept(t: Any) {
        val voicemailEntitiesData = t as VoicemailEntitiesData
        val repository = originalClass as VoicemailsRepository
        val dbEntityList = voicemailEntitiesData.mVoicemailEntities
        val dbEntities = mutableListOf<VoicemailDbEntity>()
        // Each entity is copied field by field into a new database row. An empty list saves an
        // empty array, and clearExisting is passed through to saveVoicemails.
        dbEntityList.forEach {
            val voicemailEntity = VoicemailDbEntity()
            voicemailEntity.voicemailId = it.mVoicemailId
            voicemailEntity.phoneNumber = it.mPhoneNumber
            voicemailEntity.displayName = it.mDisplayName
            voicemailEntity.isRead = it.mIsRead
            voicemailEntity.duration = it.mDuration
            voicemailEntity.date = it.mDate
            voicemailEntity.hasText = it.mHasText
            dbEntities.add(voicemailEntity)
        }
        repository.dataManager.saveVoicemails(dbEntities.toTypedArray(), clearExisting)
    }
}
