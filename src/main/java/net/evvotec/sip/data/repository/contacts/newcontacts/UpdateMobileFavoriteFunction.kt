/*
 * Fallback for updateMobileFavorite. When adding, it writes the favorite through the phone book's
 * updateFavorite, then pushes it with setMobileFavorite. When removing, it just completes.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.account.AccountInfo

class UpdateMobileFavoriteFunction(
    private val contactId: Long,
    private val sourceId: String,
    private val delegate: FavoritesAndPPNsRepoDelegate,
    private val info: AccountInfo,
    private val isFavorite: Boolean
) : Function<Throwable, CompletableSource> {
    /**
     * The error is never inspected, so a missing record and a failed server call take the same
     * path.
     */
    override fun apply(error: Throwable): CompletableSource = with(delegate) {
        if (isFavorite) {
            androidPhoneBookFavoritesAndPPNsStorage.updateFavorite(info, contactId, sourceId, isFavorite)
                .flatMapCompletable {
                    FavoritesAndPPNsRepoDelegate.setMobileFavorite(contactId, sourceId, delegate, info, isFavorite)
                }
        } else {
            Completable.complete()
        }
    }
}
