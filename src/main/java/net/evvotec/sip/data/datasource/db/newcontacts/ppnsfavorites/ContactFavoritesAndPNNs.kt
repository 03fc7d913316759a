/*
 * Pairs the stored favorite rows with the stored primary-number rows so the two lists travel as
 * one value.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ContactFavoritesAndPNNs(
    val favorites: List<ContactFavoritesEntity>,
    val ppns: List<ContactPPNsEntity>
)
