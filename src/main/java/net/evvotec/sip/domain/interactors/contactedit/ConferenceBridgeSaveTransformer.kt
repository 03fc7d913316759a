/*
 * Chains a save step after a validation Completable and picks one of two deferred suppliers
 * depending on whether a conference bridge is being created. All constructor values are passed
 * through to the chosen supplier unchanged.
 */
package net.evvotec.sip.domain.interactors.contactedit

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer

class ConferenceBridgeSaveTransformer(
    private val isCreating: Boolean,
    private val interactor: ConferenceBridgeEditInteractor,
    private val name: String,
    private val phoneNumber: String,
    private val contactUri: Uri?
) : CompletableTransformer {
    /**
     * andThen subscribes to the deferred step only after validation completes, so a validation
     * error ends the stream before either supplier is built. defer also holds back the supplier's
     * get call until that moment.
     */
    override fun apply(validationCompletable: Completable): CompletableSource {
        return if (isCreating) {
            validationCompletable.andThen(
                Completable.defer(ConferenceBridgeRemovalSupplier(interactor, name, phoneNumber))
            )
        } else {
            validationCompletable.andThen(
                Completable.defer(
                    ConferenceBridgeOverwriteCheckSupplier(interactor, contactUri, name, phoneNumber)
                )
            )
        }
    }
}
