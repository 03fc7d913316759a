/*
 * Declares avatar operations that return untyped RxJava 1 Singles; the implementation emits
 * Bitmaps from the intent paths and a path string from uploadAvatarBitmap.
 */
package net.evvotec.sip.domain.interactors.contact

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import rx.Single

interface ICropPhotoInteractor {
    fun getAvatarAttachments(): Single<*>
    fun uploadAvatarFromIntent(intent: Intent): Single<*>
    fun uploadAvatarBitmap(bitmap: Bitmap): Single<*>
    fun createAvatarUri(): Uri?
}
