/*
 * Deletes the app's custom favorite and primary-number rows from the Android contacts data table
 * in one batch, run when this no-argument function reference is invoked. The delegate bound as the
 * reference's receiver supplies the phone book writer. The writer's content resolver backs a
 * BatchOperation on the contacts authority, and one delete is queued and then executed.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import android.provider.ContactsContract
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookWriter
import net.evvotec.sipdata.db.platform.BatchOperation

class ContactRepositoryCleanUp2(arity: Int, receiver: FavoritesAndPPNsRepoDelegate, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        // The receiver given to the constructor must be a FavoritesAndPPNsRepoDelegate, or this
        // cast fails when invoke runs.
        val delegate = receiver as FavoritesAndPPNsRepoDelegate
        val writer = delegate.androidPhoneBookFavoritesAndPPNsStorage.writer
        val operation = BatchOperation(writer.contentResolver, "com.android.contacts")
        val uri = ContactsContract.Data.CONTENT_URI
        // Removes all favorite and primary number rows from the phone book data table
        val builder = writer.newDeleteOperation(uri, true)
            .withSelection(
                "mimetype=? OR mimetype=?",
                arrayOf(
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.favorite_contact",
                    "vnd.android.cursor.item/vnd.serverdata.ringscape.primary_number"
                )
            )
        operation.add(builder.build())
        operation.executeBatch()
    }
}
