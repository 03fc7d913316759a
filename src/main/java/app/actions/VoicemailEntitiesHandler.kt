package app.actions

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity
import net.evvotec.sip.data.model.voicemail.VoicemailEntitiesData
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter

/**
 * One object serves three callback roles. The meaning of originalClass and enabled depends on the
 * role, and each method casts originalClass to the type its role expects.
 */
class VoicemailEntitiesHandler(val originalClass: Any, val enabled: Boolean) : Consumer<Any>,
    Continuation<Any, Any?>,
    CompletableTransformer {

    /**
     * This constructor takes its arguments in the opposite order and passes them on swapped.
     */
    constructor(enabled: Boolean, presenter: MobileContactsSyncPresenter) : this(presenter, enabled)

    override fun apply(upstream: Completable): CompletableSource {
        // When disabled, the upstream is returned unchanged.
        return if (enabled) {
            upstream.e((originalClass as MobileContactsSyncPresenter).interactor.prepareSync())
        } else {
            upstream
        }
    }

    override fun accept(t: Any) {
        val voicemailEntitiesData = t as VoicemailEntitiesData
        val repository = originalClass as VoicemailsRepository
        val dbEntityList = voicemailEntitiesData.mVoicemailEntities
        val dbEntities = mutableListOf<VoicemailDbEntity>()
        // Each entity is copied field by field into a new database row. An empty list saves an
        // empty array, and enabled is passed through to saveVoicemails.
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
        repository.dataManager.saveVoicemails(dbEntities.toTypedArray(), enabled)
    }

    override fun then(task: Task<Any>): Any? {
        return DefaultFirebaseAppCheck.d(originalClass as DefaultFirebaseAppCheck, enabled, task)
    }
}
