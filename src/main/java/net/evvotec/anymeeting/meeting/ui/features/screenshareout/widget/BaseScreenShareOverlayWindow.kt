/*
 * Keeps a subclass-supplied view in the system window manager as an application overlay above
 * other apps. Subclasses provide the view, its layout params, edit-mode handling and show/hide
 * hooks. The base class wires these into adding, removing and relayout. Window-manager failures
 * are caught and logged, not thrown.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import kotlin.properties.Delegates
import net.evvotec.logger.AppLogger

abstract class BaseScreenShareOverlayWindow(
    protected val logger: AppLogger,
    context: Context
) {
    protected val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)
    protected val windowType = TYPE_APPLICATION_OVERLAY

    abstract fun getOverlayView(): View?
    abstract fun createLayoutParams(): WindowManager.LayoutParams
    abstract fun applyEditMode(editMode: Boolean)
    abstract fun onOverlayShown()
    abstract fun onOverlayHidden()

    /**
     * applyEditMode runs only when the value actually changes, so setting the same value twice
     * does nothing, and the initial false never triggers it.
     */
    var isInEditMode: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyEditMode(newValue)
        }
    }

    open fun addOverlay() {
        // The result is null when there is no view and Unit otherwise. A failure from addView ends
        // up here as a failure and is only logged.
        val attachResult = runCatching {
            val overlayView = getOverlayView() ?: return@runCatching null
            if (!Settings.canDrawOverlays(overlayView.context)) {
                logger.d("Start overlay failed: no overlay permission")
            } else if (overlayView.windowToken == null && overlayView.parent == null) {
                windowManager.addView(overlayView, createLayoutParams())
            }
            Unit
        }
        // The hook runs whatever happened above, including a missing view or missing permission.
        onOverlayShown()
        logger.d("Start overlay result: $attachResult")
    }

    open fun removeOverlay() {
        // The hook runs before the view is detached. A removeView failure, such as a view that was
        // never added, is captured and logged.
        onOverlayHidden()
        val detachResult = runCatching {
            getOverlayView()?.let {
                windowManager.removeView(it)
            }
        }
        logger.d("Close overlay result: $detachResult")
    }

    fun updateLayout(params: WindowManager.LayoutParams) {
        val overlay = getOverlayView()
        // Detached views ignore the params. They get fresh params from createLayoutParams the next
        // time they are added.
        if (overlay?.isAttachedToWindow == true) {
            windowManager.updateViewLayout(overlay, params)
        }
    }
}
