/*
 * Declares reading, renaming, deleting and saving personal contacts by URI, plus a synchronous
 * edit-permission check; writes return Completable, so callers learn only success or failure.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

interface IPersonalContactEditInteractor {
    fun getPersonalContact(uri: Uri): Single<PersonalContact>

    fun updatePersonalContact(uri: Uri, displayName: String): Completable

    fun canEditPersonalContact(): Boolean

    fun deletePersonalContact(uri: Uri): Completable

    fun savePersonalContact(personalContact: PersonalContact): Completable
}
