/*
 * Reads and changes the user's own persistent presence state. getPresence returns the repository's
 * current presence at once, while setPresence builds a Single that does nothing until it is
 * subscribed.
 */
package net.evvotec.sip.domain.interactors.messaging

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository

@UserScope
@StabilityInferred(parameters = 0)
class PresenceStatusSelectionInteractor(
    val messagingRepository: IMessagingRepository,
    val presenceRepository: IPresenceRepository
) : IPresenceStatusSelectionInteractor {

    override fun getPresence(): Presence {
        return presenceRepository.currentPresence
    }

    /**
     * Each subscription reads the current presence afresh and passes its persistent state together
     * with the requested one to updatePresence, whose Boolean becomes the result.
     */
    override fun setPresence(persistentState: Presence.PersistentState): Single<Boolean> =
        SingleFlatMap(
            SingleFromCallable(Callable { presenceRepository.currentPresence }),
            Function { presence: Presence ->
                messagingRepository.updatePresence(presence.persistentState, persistentState)
            }
        )
}
