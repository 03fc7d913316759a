/*
 * Sends a local offer either by joining and configuring or by configuring only, depending on
 * whether an answer has already been recorded.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal suspend fun PeerConnectionPublisher.handleOffer(scope: CoroutineScope, jsep: JSEP) {
    // A null answerState is the first-offer case, which needs a join, for example after
    // connectWith clears it.
    if (answerState.value == null) {
        joinAndConfigure(scope, jsep)
    } else {
        configure(scope, jsep)
    }
}
