/*
 * Pairs the favorite contacts with the primary phone numbers.
 */
package net.evvotec.sip.domain.model.contact

data class FavoritesAndPrimaryNumbersList(
    val favorites: List<FavoriteContact>,
    val ppn: List<PrimaryPhoneNumber>
)
