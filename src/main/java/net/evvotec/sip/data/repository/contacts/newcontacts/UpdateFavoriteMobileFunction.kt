/*
 * Sets the favorite flag for one mobile phone-book contact in two stages. The existing favorite
 * record is fetched by the numeric jid, and TryUpdateExistingMobileContactFavoriteRecordFunction
 * tries to update it. Any error from the fetch or from that attempt switches to
 * UpdateMobileFavoriteFunction. That function receives the error and supplies the fallback
 * Completable.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AccountRawContactCallable
import net.evvotec.sip.domain.model.account.AccountInfo
import net.evvotec.sip.domain.model.contact.newcontact.MobileContact
import net.evvotec.sip.utils.extensions.ioToMainSingle

internal class UpdateFavoriteMobileFunction(
    private val jid: String,
    private val repository: ContactRepository,
    private val accountInfo: AccountInfo,
    private val favorite: Boolean
) : Function<MobileContact, Completable> {
    override fun apply(mobileContact: MobileContact): Completable {
        val favoritesDelegate = repository.favoritesDelegate
        // toLong runs when apply is called, so a non-numeric jid throws NumberFormatException
        // there instead of producing an error in the returned Completable.
        val jidLong = jid.toLong()
        // The display name goes in as phoneNumber to the first function and as sourceId to the
        // fallback.
        val contactName = mobileContact.displayName
        val parseResult = favoritesDelegate.androidPhoneBookFavoritesAndPPNsStorage
            .fetchFavoriteByNumber(accountInfo, jidLong)
            .ioToMainSingle()
        // Falls back to the full favorite update when the existing record can't be updated
        return parseResult.flatMapCompletable(
            TryUpdateExistingMobileContactFavoriteRecordFunction(
                contactId = jidLong,
                phoneNumber = contactName,
                delegate = favoritesDelegate,
                info = accountInfo,
                isFavorite = favorite
            )
        ).onErrorResumeNext(
            UpdateMobileFavoriteFunction(
                contactId = jidLong,
                sourceId = contactName,
                delegate = favoritesDelegate,
                info = accountInfo,
                isFavorite = favorite
            )
        )
    }
}
