/*
 * Function from a ContactFavoritesAndPNNs value, declared to return Nothing: apply never yields a
 * result and throws NullPointerException for every input.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPNNs

private class RequestSearchFavoritesFunction : Function<ContactFavoritesAndPNNs, Any> {
    override fun apply(favoriteAndPPNs: ContactFavoritesAndPNNs): Nothing {
        throw NullPointerException()
    }
}
