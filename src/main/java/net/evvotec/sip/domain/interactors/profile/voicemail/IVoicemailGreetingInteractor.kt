/*
 * Declares reading, deleting and uploading the voicemail greeting, with the upload taking a file
 * path.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IVoicemailGreetingInteractor {
    fun getGreeting(): Single<*>
    fun deleteGreeting(): Completable
    fun uploadGreeting(filePath: String): Completable
}
