/*
 * Base observer for presence update streams. onNext looks up the stored presence for the update's
 * jid, drops updates older than a notifiable stored one, and hands the rest to the subclass's
 * processPresenceUpdate. Subclasses write results back through savePresence and name themselves
 * through getTag for log lines. The user's own jid is read and written through the repository's
 * own-presence calls, every other jid through the per-jid calls, and onComplete and onError only
 * log.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.observers.DisposableObserver
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
abstract class PresenceUpdateConsumerBase(
    val userJid: String,
    val presenceRepository: IPresenceRepository
) : DisposableObserver<PresenceUpdate>() {

    /**
     * Created on first use through lazyLogger, for the domain level and the presence feature.
     */
    val logger: ILogger by lazyLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Contacts.Presence
    )

    abstract fun getTag(): String

    abstract fun processPresenceUpdate(receivedJid: String, presenceUpdate: PresenceUpdate, presence: Presence)

    /**
     * The jid decides the call, so passing the jid that onNext looked up writes back through the
     * same side it was read from.
     */
    fun savePresence(jid: String, presence: Presence) {
        if (userJid == jid) {
            presenceRepository.setOwnPresence(jid, presence)
        } else {
            presenceRepository.putPresence(jid, presence)
        }
    }

    /**
     * Final, so subclasses cannot replace this logging; after onComplete or onError the stream
     * sends no more updates.
     */
    final override fun onComplete() {
        logger.logObjectDebug("${getTag()}.onComplete()", null)
    }

    final override fun onError(e: Throwable) {
        logger.logThrowableWithObject(e, "${getTag()}.onError() [receiving presence updates failed with error]", null)
    }

    final override fun onNext(update: PresenceUpdate) {
        logger.logObjectDebug("${getTag()}.onNext() [$update]", null)
        val receivedJid = update.jid
        val currentPresence = if (userJid == receivedJid) {
            presenceRepository.currentPresence
        } else {
            presenceRepository.getPresenceByJid(receivedJid)
        }
        // An update is skipped only if the stored presence is valid and strictly newer. With
        // stored 200 and update 200 the update is still processed, as it is when the stored
        // presence is invalid.
        // notifiable holds the update's validity and receiveTime its time (see PresenceUpdateConsumer).
        if (currentPresence.notifiable && currentPresence.receiveTime > update.time) {
            logger.logObjectDebug("${getTag()}.onNext() [receivedJid:$receivedJid, we have newer presence, skip]", null)
        } else {
            processPresenceUpdate(receivedJid, update, currentPresence)
        }
    }

    companion object {
        // True when status, persistent state and event state are unchanged
        @JvmStatic
        fun hasSameState(presence: Presence, receivedUpdate: PresenceUpdate): Boolean {
            return presence.status == receivedUpdate.status &&
                presence.persistentState == receivedUpdate.persistentState &&
                presence.eventState == receivedUpdate.eventState
        }
    }
}
