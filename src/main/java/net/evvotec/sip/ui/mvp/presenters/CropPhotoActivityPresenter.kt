/*
 * Drives a photo-crop screen: construction injects dependencies through the optional component and
 * then runs handleIntent, which asks the view to pick media or to take a picture into a URI made
 * by the interactor. The view reports back through cropPhotoFromCamera or cropPhotoFromGallery,
 * which load a bitmap on the io scheduler and pass it to the view on the main thread. Each exit
 * goes through finishActivity with RESULT_OK, RESULT_CANCELED or RESULT_ERROR, and the error
 * result carries the throwable under EXTRA_ERROR.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.interactors.contact.ICropPhotoInteractor
import net.evvotec.sip.ui.mvp.views.ICropPhotoActivityView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class CropPhotoActivityPresenter(
    component: ContactComponent?,
    intent: Intent?
) : BasePresenter<ICropPhotoActivityView>() {

    @Inject
    lateinit var cropPhotoInteractor: ICropPhotoInteractor

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts.Yourself)

    init {
        // The presenter becomes active only once its dependencies have been injected
        component?.injectCropPhotoActivityPresenter(this)?.run { isActive = true }
        // Runs after the injection attempt, so the isActive check inside handleIntent tells
        // whether the interactor can be used.
        handleIntent(intent)
    }

    /**
     * A null throwable, such as when no output URI could be made, is not logged but still ends
     * with RESULT_ERROR and an EXTRA_ERROR extra holding null.
     */
    private fun finishWithError(throwable: Throwable?) {
        throwable?.let {
            logger.logThrowable(it, null)
        }
        viewState?.finishActivity(RESULT_ERROR, Intent().apply {
            putExtra(EXTRA_ERROR, throwable)
        })
    }

    fun finishCancelled() = viewState?.finishActivity(Activity.RESULT_CANCELED, null)

    fun handleError(throwable: Throwable) = finishWithError(throwable)

    /** The cropped avatar is saved; the screen then closes with RESULT_OK. */
    fun finish(result: Any?) = viewState?.finishActivity(Activity.RESULT_OK, Intent().putExtra("extra_image_path", result as String))

    /**
     * Returns the interactor's Single with no schedulers applied, so the caller picks the threads
     * and subscribes.
     */
    fun setAvatarToCurrentUser(bitmap: Bitmap): Single<*> = cropPhotoInteractor.uploadAvatarBitmap(bitmap)

    /** A taken picture is loaded for cropping; a cancelled camera closes the screen. */
    fun cropPhotoFromCamera(isTaken: Boolean) {
        // False means the camera returned without a picture.
        if (!isTaken) {
            finishCancelled()
            return
        }
        showImage(cropPhotoInteractor.getAvatarAttachments())
    }

    /** A picked image is loaded for cropping; no selection closes the screen. */
    fun cropPhotoFromGallery(uri: Uri?) {
        if (uri == null) {
            finishCancelled()
            return
        }
        // The interactor takes an Intent, so the picked URI is wrapped as the data of a new one.
        showImage(cropPhotoInteractor.uploadAvatarFromIntent(Intent().setData(uri)))
    }

    /**
     * The subscription is handed to addSubscription; the result is cast to Bitmap, and any error
     * ends the screen through finishWithError.
     */
    private fun showImage(image: Single<*>) {
        addSubscription(
            image.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState?.setImage(it as Bitmap) }, ::finishWithError)
        )
    }

    fun handleIntent(intent: Intent?) {
        // Without injection the interactor is unset, so the screen closes as cancelled before any
        // action is read.
        if (!isActive) {
            finishCancelled()
            return
        }
        // A null intent or an unknown action also closes the screen as cancelled.
        when (intent?.action) {
            ACTION_CROP_GALLERY_IMAGE -> {
                viewState?.pickMedia()
            }
            ACTION_CROP_PHOTO -> {
                val outputUri = cropPhotoInteractor.createAvatarUri()
                if (outputUri != null) {
                    viewState?.takePicture(outputUri)
                } else {
                    logger.logObjectDebug("can't crop photo, output file not created", null)
                    finishWithError(null)
                }
            }
            else -> {
                finishCancelled()
            }
        }
    }

    companion object {
        const val ACTION_CROP_PHOTO = "ACTION_CROP_PHOTO"
        const val ACTION_CROP_GALLERY_IMAGE = "ACTION_CROP_GALLERY_IMAGE"
        const val EXTRA_ERROR = "extra_error"
        /**
         * A custom result code, distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_ERROR = 3
    }

}
