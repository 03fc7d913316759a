/*
 * Implements the empty interface and only holds a chat repository reference, adding no behavior.
 */
package net.evvotec.sip.domain.interactors.messaging.mentions

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.repository.messaging.IChatRepository

@StabilityInferred(parameters = 1)
class MentionsInteractor : IMentionsInteractor {

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatRepository: IChatRepository
}
