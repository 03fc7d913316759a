package net.evvotec.sip.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import net.evvotec.sip.AppDriver

/** Taps a screen's toolbar actions as a user does: by the word they show, as text or as their image's description. */
object ToolbarActions {
    /**
     * Taps the one view of [activity] that reads [label] (its text, or the content description of an action that
     * shows an image), shown on the screen, enabled and tappable, once the screen has settled.
     */
    fun tap(activity: Activity, label: String) {
        AppDriver.settle()
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single { it.isShown && it.getGlobalVisibleRect(Rect()) && it.isEnabled && it.isClickable }.performClick()
    }
}
