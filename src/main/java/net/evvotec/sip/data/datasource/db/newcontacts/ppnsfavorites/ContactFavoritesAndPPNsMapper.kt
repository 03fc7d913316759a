/*
 * Converts stored favorite and primary-number rows into the data-model entities field by field,
 * keeping list order; the rows' sync status is not carried over.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity
import net.evvotec.sip.di.application.user.UserScope

@UserScope
@StabilityInferred(parameters = 0)
class ContactFavoritesAndPPNsMapper @Inject constructor() {
    /**
     * Copies contactId into id and contactType into type for each row; an empty input gives an
     * empty list.
     */
    fun toFavoriteContactEntities(favorites: ArrayList<ContactFavoritesEntity>): ArrayList<FavoriteContactEntity> {
        return favorites.map { favoriteContactsLocal ->
            FavoriteContactEntity(
                id = favoriteContactsLocal.contactId,
                type = favoriteContactsLocal.contactType,
            )
        } as ArrayList<FavoriteContactEntity>
    }

    /**
     * Passes contactId, type and number to PrimaryPhoneEntity by position, so their order must
     * match its constructor.
     */
    fun toPrimaryPhoneEntities(favorites: ArrayList<ContactPPNsEntity>): ArrayList<PrimaryPhoneEntity> {
        return favorites.map { favoriteNumbersLocal ->
            PrimaryPhoneEntity(favoriteNumbersLocal.contactId, favoriteNumbersLocal.type, favoriteNumbersLocal.number)
        } as ArrayList<PrimaryPhoneEntity>
    }
}
