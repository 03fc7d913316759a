/*
 * Tags Glide requests with a theme and a signature built from its night-mode bits, so images
 * loaded in day and night configurations are cached under different keys.
 */
package net.evvotec.sip.ui.component.util

import android.content.Context
import android.content.res.Resources
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.signature.ObjectKey

/**
 * Prevents caching of application themes.
 */
fun RequestBuilder<*>.applyThemeSignature(context: Context): RequestBuilder<*> {
    return this.theme(context.theme).signature(ObjectKey(context.theme.nightModeFlags.toString()))
}

/**
 * Prevents caching of application themes.
 */
fun RequestBuilder<*>.applyThemeSignatureFor(themes: Resources.Theme): RequestBuilder<*> {
    return this.theme(themes).signature(ObjectKey(themes.nightModeFlags.toString()))
}
