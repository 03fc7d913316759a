/*
 * Declares the chat-storage actions: reading cached local files, clearing stored data, and a
 * combined settings action.
 */
package net.evvotec.sip.domain.interactors.profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IChatSettingsInteractor {

    fun getLocalFiles(): Single<*>

    fun clearAttachments(): Completable

    fun clearLocalFiles(): Completable

    fun runChatSettingsAction(): Completable
}
