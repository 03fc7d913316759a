/*
 * Declares the crop-photo screen's view contract: showing the image, opening the picker or camera,
 * requesting the cropped result, rotating, and closing with a result. Image and finish calls are
 * kept for replay; the actions run once.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ICropPhotoActivityView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setImage(image: Bitmap)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun pickMedia()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun takePicture(outputUri: Uri)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestCroppedBitmap()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun rotateImage()

    /**
     * Kept as the single latest entry, so a view attaching after this call receives the finish
     * again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun finishActivity(resultCode: Int, data: Intent?)
}
