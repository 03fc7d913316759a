/*
 * Decides how to update a mobile contact's favorite once updateMobileFavorite has found its phone
 * book record and status. When adding: SYNCED does nothing, ADDED_NOT_SYNCED retries the server
 * push, and REMOVED_NOT_SYNCED only calls syncFavorite locally. When removing: SYNCED updates the
 * phone book record, then pushes the removal. ADDED_NOT_SYNCED only deletes locally.
 * REMOVED_NOT_SYNCED retries the push.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.SyncStatus
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.utils.extensions.ioToMain

/**
 * The phoneNumber field holds whatever the caller passes second; updateMobileFavorite passes its
 * sourceId there. The sourceId used for the server comes from the fetched record.
 */
class TryUpdateExistingMobileContactFavoriteRecordFunction(
    private val contactId: Long,
    private val phoneNumber: String,
    private val delegate: FavoritesAndPPNsRepoDelegate,
    private val info: AccountInfo,
    private val isFavorite: Boolean
) : Function<Pair<String, SyncStatus>, CompletableSource> {
    override fun apply(it: Pair<String, SyncStatus>): CompletableSource = with(delegate) {
        val (sourceId, status) = it
        androidPhoneBookFavoritesAndPPNsStorage.run {
            if (isFavorite) {
                when (status) {
                    SyncStatus.SYNCED -> Completable.complete()
                    SyncStatus.ADDED_NOT_SYNCED ->
                        FavoritesAndPPNsRepoDelegate.setMobileFavorite(contactId, sourceId, delegate, info, isFavorite)
                    SyncStatus.REMOVED_NOT_SYNCED -> syncFavorite(info, contactId)
                        .ioToMain()
                }
            } else {
                when (status) {
                    SyncStatus.SYNCED -> updateFavorite(info, contactId, phoneNumber, isFavorite).flatMapCompletable {
                        FavoritesAndPPNsRepoDelegate.setMobileFavorite(contactId, sourceId, delegate, info, isFavorite)
                    }
                    SyncStatus.ADDED_NOT_SYNCED -> deleteFavorite(info, contactId)
                        .ioToMain()
                    SyncStatus.REMOVED_NOT_SYNCED ->
                        FavoritesAndPPNsRepoDelegate.setMobileFavorite(contactId, sourceId, delegate, info, isFavorite)
                }
            }
        }
    }
}
