/*
 * Routes a photo activity result to the crop presenter. A camera capture flag or a picked gallery
 * Uri starts background processing, and its success or failure is delivered to the presenter on
 * the main thread. The result is ignored when the presenter is not waiting for a photo. A false
 * flag or a null Uri is reported as a cancel. Each processing subscription is passed to the
 * presenter through addSubscription.
 */
package net.evvotec.sip.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CropPhotoResultCallback(
    val activity: CropPhotoActivity,
    val resultType: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val activity = activity
        // 0: camera capture result (Boolean), otherwise a gallery pick result (Uri)
        when (resultType) {
            0 -> {
                val taken = result as Boolean?
                val presenter = activity.presenter
                val isTaken = taken!!
                // Late results arriving after the presenter stopped waiting are dropped, so
                // neither processing nor the cancel callback runs.
                if (presenter.isWaitingForPhoto) {
                    if (isTaken) {
                        val interactor = presenter.cropPhotoInteractor
                        val single = interactor.processCameraPhoto()
                        // Processing is subscribed on the io scheduler and observed on the main
                        // thread, so the presenter callbacks can touch the UI. Handing the
                        // subscription to addSubscription leaves the presenter holding it.
                        presenter.addSubscription(
                            single.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { presenter.onCameraPhotoReceived(it) },
                                    { presenter.onCameraPhotoFailed(it) }
                                )
                        )
                    } else {
                        presenter.onPhotoCancelled()
                    }
                }
            }
            else -> {
                val uri = result as Uri?
                val presenter = activity.presenter
                if (presenter.isWaitingForPhoto) {
                    if (uri != null) {
                        val interactor = presenter.cropPhotoInteractor
                        // processGalleryPhoto takes an Intent, so the Uri is wrapped as the data
                        // of an otherwise empty Intent.
                        val intent = Intent()
                        intent.data = uri
                        val single = interactor.processGalleryPhoto(intent)
                        presenter.addSubscription(
                            single.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { presenter.onGalleryPhotoReceived(it) },
                                    { presenter.onGalleryPhotoFailed(it) }
                                )
                        )
                    } else {
                        // A null Uri, as when the picker is closed without a choice, takes the
                        // same cancel path as a declined camera capture.
                        presenter.onPhotoCancelled()
                    }
                }
            }
        }
    }
}
