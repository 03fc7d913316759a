/*
 * Updates PPN from a Uri and an encodeURI string, completing without emitting a value.
 */
package net.evvotec.sip.domain.usecase

import android.net.Uri
import io.reactivex.rxjava3.core.Completable

interface UpdatePPNUseCase {
    fun updatePpn(uri: Uri, encodeURI: String): Completable
}
