/*
 * Contract that every top bar fills in: two theme colors resolved from a Context, three resource
 * ids, and display text. Because the class is sealed, a when over its subclasses can be
 * exhaustive.
 */
package net.evvotec.sip.ui.mvp.model.presence

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class TopBarContent {

    @ColorInt
    abstract fun getTextColor(context: Context): Int

    @StringRes
    abstract fun getTitleResId(): Int

    @ColorInt
    abstract fun getBackgroundColor(context: Context): Int

    @DrawableRes
    abstract fun getIconResId(): Int

    @StringRes
    abstract fun getDescriptionResId(): Int

    abstract fun getText(context: Context): String

    companion object
}
