/*
 * Shows a short Snackbar with a string resource, anchored on the given view and shifted upward by
 * the height_48 dimension.
 */
package net.evvotec.anymeeting.extensions.ui

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.R

fun showSnackBar(@StringRes messageResId: Int, view: View) {
    val message = view.context.getString(messageResId)
    Snackbar
        .make(view, message, Snackbar.LENGTH_SHORT)
        .apply {
            // this.view is the Snackbar's own layout, while view is the anchor argument.
            this.view.translationY = -view.context.getDimenPixelSize(R.dimen.height_48).toFloat()
        }
        .show()
}
