/*
 * Holds a FavoritesApi and declares no behaviour of its own.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi

class FavoritesPPNsWrapper(
    val api: FavoritesApi
)
