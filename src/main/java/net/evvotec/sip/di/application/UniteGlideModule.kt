/*
 * Glide application module that adjusts Glide's builder options when Glide initializes.
 */
package net.evvotec.sip.di.application

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@StabilityInferred(parameters = 0)
@GlideModule
class UniteGlideModule : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        // Only the log level is changed, so every other builder option keeps Glide's default.
        builder.setLogLevel(5)
    }
}
