/*
 * Declares loading, saving and observing of conference bridges.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

interface IConferenceBridgeEditInteractor {
    fun getConferenceBridge(conferenceBridgeUri: Uri): Single<ConferenceBridgeContact>
    /**
     * uri and hostId may be null; in ConferenceBridgeEditInteractor, a number that is not digits
     * with an optional leading plus makes the save fail.
     */
    fun saveConferenceBridge(
        uri: Uri?,
        name: String,
        number: String,
        conferenceCode: String,
        hostId: String?,
        shouldMakeRequest: Boolean
    ): Completable

    fun observeConferenceBridges(): Flowable<List<ConferenceBridgeContact>>
}
