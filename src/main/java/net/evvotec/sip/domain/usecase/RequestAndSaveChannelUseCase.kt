/*
 * Requests a channel by JID, saves it, and emits the resulting Chat once through a Single.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.Chat

interface RequestAndSaveChannelUseCase {

    fun requestAndSaveChannel(jid: String): Single<Chat>
}
