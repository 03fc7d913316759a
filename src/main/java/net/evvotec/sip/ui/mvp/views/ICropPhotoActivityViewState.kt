/*
 * Routes the crop-photo view calls through a command queue. Each method builds a command, lets its
 * strategy record it, forwards the call to every attached view and then lets the strategy finish.
 * Three commands take their strategy as a constructor argument instead of fixing it, and the
 * calling methods all pass OneExecutionStateStrategy. setImage and finishActivity stay queued as
 * single latest entries and are reapplied to views that attach later.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

@Suppress("unused")
class `ICropPhotoActivityView$$State` :
    MvpViewState<ICropPhotoActivityView>(), ICropPhotoActivityView {
    override fun setImage(image: Bitmap) {
        // The bitmap object itself is kept in the queue until a later setImage replaces it, so it
        // stays referenced after being shown.
        val command = this.SetImageCommand(image)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setImage(image)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class SetImageCommand constructor(val image: Bitmap) :
        ViewCommand<ICropPhotoActivityView>("setImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICropPhotoActivityView) {
            view.setImage(image)
        }
    }

    override fun pickMedia() {
        // The strategy is supplied here rather than in the command class; passing another one
        // would change whether the picker opens again on a later view.
        val command = this.PickMediaCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        // With no views attached, the command stays queued past this return, runs on the first
        // view to attach, and is then removed.
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.pickMedia()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The strategy parameter is nullable in its type; the calling method never passes null.
     */
    inner class PickMediaCommand constructor(strategy: Class<out StateStrategy?>?) :
        ViewCommand<ICropPhotoActivityView>("pickMedia", strategy) {
        override fun apply(view: ICropPhotoActivityView) {
            view.pickMedia()
        }
    }

    override fun takePicture(outputUri: Uri) {
        val command = this.TakePictureCommand(outputUri)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.takePicture(outputUri)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * TakePictureCommand fixes its strategy in the superclass call, unlike the parameterless
     * commands around it.
     */
    inner class TakePictureCommand constructor(val outputUri: Uri) :
        ViewCommand<ICropPhotoActivityView>("takePicture", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICropPhotoActivityView) {
            view.takePicture(outputUri)
        }
    }

    override fun requestCroppedBitmap() {
        // Each call creates a new one-shot command, so two quick calls before any view attaches
        // queue two requests.
        val command =
            this.RequestCroppedBitmapCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.requestCroppedBitmap()
        }
        this.mViewCommands.afterApply(command)
    }

    inner class RequestCroppedBitmapCommand constructor(strategy: Class<out StateStrategy?>?) :
        ViewCommand<ICropPhotoActivityView>("requestCroppedBitmap", strategy) {
        override fun apply(view: ICropPhotoActivityView) {
            view.requestCroppedBitmap()
        }
    }

    override fun rotateImage() {
        // Same rule here: after two calls while detached, the next view rotates twice.
        val command = this.RotateImageCommand(OneExecutionStateStrategy::class.java)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.rotateImage()
        }
        this.mViewCommands.afterApply(command)
    }

    inner class RotateImageCommand constructor(strategy: Class<out StateStrategy?>?) :
        ViewCommand<ICropPhotoActivityView>("rotateImage", strategy) {
        override fun apply(view: ICropPhotoActivityView) {
            view.rotateImage()
        }
    }

    override fun finishActivity(resultCode: Int, data: Intent?) {
        // resultCode and the nullable data Intent are stored together; a later finishActivity
        // replaces this pair in the queue.
        val command = this.FinishActivityCommand(resultCode, data)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.finishActivity(resultCode, data)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class FinishActivityCommand
    constructor(val resultCode: Int, val data: Intent?) :
        ViewCommand<ICropPhotoActivityView>("finishActivity", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICropPhotoActivityView) {
            view.finishActivity(resultCode, data)
        }
    }

}
