/*
 * Performs the crop photo step chosen by caseIndex. Index 0 uploads the bitmap and returns the
 * interactor's result, 1 finishes the activity with the saved image path, and any other index
 * shows a bitmap in the view. Every branch except 0 returns Unit.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import net.evvotec.sip.ui.mvp.views.ICropPhotoActivityView

class CropPhotoActionFunction(
    private val presenter: CropPhotoActivityPresenter,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val bitmap = input as Bitmap
                return presenter.cropPhotoInteractor.uploadAvatarBitmap(bitmap)
            }

            1 -> {
                val path = input as String
                (presenter.view as ICropPhotoActivityView?)?.finishActivity(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The path goes back to the caller with RESULT_OK under the
                        // extra_image_path key.
                        putExtra("extra_image_path", path)
                    }
                )
                return Unit
            }

            2 -> {
                val bitmap = input as Bitmap?
                (presenter.view as ICropPhotoActivityView?)?.setImage(bitmap!!)
                return Unit
            }

            else -> {
                val bitmap = input as Bitmap?
                (presenter.view as ICropPhotoActivityView?)?.setImage(bitmap!!)
                return Unit
            }
        }
    }
}
