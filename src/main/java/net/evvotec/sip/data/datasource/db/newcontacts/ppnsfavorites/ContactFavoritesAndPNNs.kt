package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.model.contact.FavoriteContactEntity
import net.evvotec.sip.data.model.contact.PrimaryPhoneEntity

/**
 * Pairs favorite contacts with primary phone numbers. The two lists are independent and need not
 * match in size or order.
 */
@StabilityInferred(parameters = 0)
data class ContactFavoritesAndPNNs(
    val favorites: List<FavoriteContactEntity>,
    val ppns: List<PrimaryPhoneEntity>
)
