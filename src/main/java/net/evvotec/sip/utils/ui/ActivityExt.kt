/*
 * Activity and window helpers for three jobs. They find the activity behind a view, color the
 * status bar from theme attributes with blue as the fallback, and defer a task until the activity
 * is resumed.
 */
package net.evvotec.sip.utils.ui

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import net.evvotec.sip.ui.BaseActivity

/**
 * Unwraps only one ContextWrapper level, so an activity behind two wrappers yields null.
 */
fun View.getActivity(): Activity? = when (context) {
    is Activity -> context as Activity
    is ContextWrapper -> (context as ContextWrapper).baseContext as? Activity
    else -> null
}

fun Activity.applyStatusBarColor(@AttrRes color: Int) {
    // The flag is needed for statusBarColor to take effect; the color argument is a theme
    // attribute, resolved against this activity's theme.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = MaterialColors.getColor(this, color, Color.BLUE)
}

/**
 * The status bar always takes colorSurface from the theme, while the resource passed in becomes
 * the window background drawable.
 */
fun applyStatusBarColorAndBackground(activity: Activity, @DrawableRes color: Int) {
    val window = activity.window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.statusBarColor = MaterialColors.getColor(
        activity,
        R.attr.colorSurface, Color.BLUE
    )
    activity.window.setBackgroundDrawable(ContextCompat.getDrawable(activity, color))
}

fun BaseActivity.showDialogIfNeededWithLifecycle(
    taskDispatcher: () -> Any?
) {
    // The task runs once the lifecycle is at least RESUMED and is dropped if the lifecycle is
    // destroyed first; its return value is ignored.
    lifecycle.coroutineScope.launchWhenResumed {
        taskDispatcher.invoke()
    }
}
