/*
 * Compares an existing conference bridge's lookUpUri with the uri given to this function. If they
 * are equal it returns an empty Completable, otherwise it fails with ContactAlreadyExists. When
 * the given uri is null, any bridge with a non-null lookUpUri is rejected.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.ContactAlreadyExists

internal class ConferenceBridgeOverwriteCheck(private val uri: Uri?) :
    Function<ConferenceBridgeContact, Completable> {

    override fun apply(t: ConferenceBridgeContact): Completable {
        return if (t.lookUpUri == uri) {
            CompletableEmpty.INSTANCE
        } else {
            Completable.error(ContactAlreadyExists())
        }
    }
}
