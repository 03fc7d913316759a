/*
 * Exposes a PublishSubject of String-Long pairs; late subscribers miss earlier pairs.
 */
package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.subjects.PublishSubject

interface IChatPinStatusProvider {
    fun getPinStatusSubject(): PublishSubject<Pair<String, Long>>
}
