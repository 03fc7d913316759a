/*
 * Writes favorites or primary numbers to the database inside a Callable, chosen by the constructor
 * used. A favorites list replaces the whole favorites table. A numbers list is split into personal
 * and directory numbers, each marked SYNCED, and each group replaces its own table. call runs the
 * writes on the calling thread and returns Unit once they finish.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity

class ContactFavoritesSyncCallable private constructor(
    private val syncNumbers: Boolean,
    private val source: ContactFavoritesAndPPNsDataSource,
    private val entities: ArrayList<*>
) : Callable<Any> {

    constructor(favoriteNumbers: ArrayList<PrimaryPhoneEntity>, source: ContactFavoritesAndPPNsDataSource) : this(
        true, source, entities = favoriteNumbers
    )

    /**
     * The same two types in reversed order select the favorites path.
     */
    constructor(source: ContactFavoritesAndPPNsDataSource, favorites: ArrayList<ContactFavoritesEntity>) : this(
        false, source, entities = favorites
    )

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any {
        if (syncNumbers) {
            sync(entities as ArrayList<PrimaryPhoneEntity>)
        } else {
            source.favoritesDao.replaceAll(entities as ArrayList<ContactFavoritesEntity>)
        }
        return Unit
    }

    private fun sync(ppns: ArrayList<PrimaryPhoneEntity>) {
        // Numbers of type privateContact.mobileContact or privateContact.conferenceBridge match
        // neither filter and are written to neither table.
        val personalContacts = ppns.filter { it.type == "privateContact.personalContact" }
        // Numbers of any non-private contact type belong to directory contacts
        val businessContacts = ppns.filter {
            it.type !in setOf(
                "privateContact.mobileContact",
                "privateContact.personalContact",
                "privateContact.conferenceBridge"
            )
        }
        val favoritePersonalPNNs = personalContacts.map {
            ContactPersonalEntity.PrimaryPhoneNumber(
                it.id,
                it.number,
                it.type,
                SyncStatus.SYNCED
            )
        }
        val favoriteBusinessPNNs = businessContacts.map {
            ContactADEntity.PrimaryPhoneNumber(
                it.id,
                it.number,
                it.type,
                status = SyncStatus.SYNCED
            )
        }
        // Personal numbers are replaced first, so an exception from the directory replacement
        // leaves the personal table already rewritten.
        try {
            source.ppnsDao.replaceAllNumbers(favoritePersonalPNNs as ArrayList)
            source.ppnsDao.replaceAll(favoriteBusinessPNNs as ArrayList)
        } catch (e: Exception) {
            // wrapOrThrow returns RuntimeExceptions unchanged and wraps checked exceptions in a
            // RuntimeException, so the caller of call sees an unchecked error.
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }
}
