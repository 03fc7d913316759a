/*
 * Four states of a content request: not started, started, result received or failed; only the last
 * two carry data and compare by identity.
 */
package net.evvotec.sip.domain.model.content

import net.evvotec.sip.domain.content.ContentRequestResult

sealed class ContentRequestProgress {
    object NotStarted : ContentRequestProgress()

    object Started : ContentRequestProgress()

    class ResultReceived(val result: ContentRequestResult) : ContentRequestProgress()

    class Error(val throwable: Throwable) : ContentRequestProgress()
}
