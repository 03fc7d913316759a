@file:JvmName("ContextKt")

package net.evvotec.anymeeting.extensions.android

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.InputStreamReader
import kotlin.text.Charsets
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import android.view.WindowManager

/**
 * Check if the application has permission
 * @return True if the application has permission, false otherwise
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Convert DP to PX
 * @return Float of dp to px
 */
fun Context.dpToPx(dp: Float) =
    dp * resources.displayMetrics.density

/**
 * Convert DP to PX
 * @return Float of dp to px
 */
fun Context.dpIntToPx(dp: Int) =
    dp * resources.displayMetrics.density

/**
 * Get the dimension pixel size from resources
 */
fun Context.getDimenPixelSize(res: Int) =
    resources.getDimensionPixelSize(res)

/**
 * Reads text from raw resources
 */
fun Context.readRawResourceText(res: Int): String {
    val inputStream = resources.openRawResource(res)
    // Decodes as UTF-8 and reads the whole resource into one String.
    return InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { it.readText() }
}

/**
 * Get the screen size associated with the given display
 */
fun Context.getRealDisplaySize(): Point {
    // Stays (0, 0) when the window service or display is unavailable.
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealSize(point)
    return point
}

/**
 * Get the screen size
 */
fun Resources.getScreenSize(): Size =
    displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

/**
 * Check if ui mode is dark
 * @return True if the dark mode, false if not
 */
val Context.isDarkMode: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * A null receiver yields false.
 */
val Context?.isLandscape: Boolean
    get() = this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Call form of [isLandscape], for the callers that ask it as a function.
 */
@JvmName("isLandscapeOrientation")
fun Context?.isLandscape(): Boolean = isLandscape

/**
 * Show toast
 */
fun Context.showToast(message: String): Toast {
    // Uses the default toast position, unlike showTopToast.
    return Toast.makeText(this, message, Toast.LENGTH_LONG).also { toast ->
        toast.show()
    }
}

/**
 * Show toast from wrapped string
 */
fun Context.showWrappedToast(message: StringWrapper): Toast {
    return showToast(message.resolve(this))
}

/**
 * Shows a toast at the top of the screen, below the toolbar if present.
 * @param message The message to display
 * @return The Toast instance
 */
fun Context.showTopToast(message: String): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_LONG).also { toast ->
        val typedValue = TypedValue()
        // Theme attribute holding the toolbar height
        val toolbarHeight = if (theme.resolveAttribute(2130968584, typedValue, true)) {
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics).toFloat()
            // The offset is the toolbar height plus 8dp. For example, a 56dp toolbar at density 2
            // gives 112 + 16 = 128px.
            actionBarHeight + dpIntToPx(8)
        } else {
            // Without the attribute, the offset falls back to 20dp, which is 40px at density 2.
            dpIntToPx(20)
        }

        // toInt truncates any fractional pixel offset.
        toast.setGravity(Gravity.TOP, 0, toolbarHeight.toInt())
        toast.show()
    }
}

/**
 * Show toast from string resource
 */
fun Context.showToastFromResource(res: Int) {
    // Resource messages are shown at the top, not at the default toast position.
    showTopToast(getString(res))
}
