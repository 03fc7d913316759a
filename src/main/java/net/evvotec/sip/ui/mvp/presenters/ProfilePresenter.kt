package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import kotlin.NoWhenBranchMatchedException
import net.evvotec.sip.domain.model.settings.theme.Theme

// Display name string resource per theme, by ordinal
fun themeName(context: Context, theme: Theme): String = when (theme.ordinal) {
    // Only ordinals 0–2 are mapped; any further Theme value throws.
    0 -> context.getString(2132019100)
    1 -> context.getString(2132019099)
    2 -> context.getString(2132019098)
    else -> throw NoWhenBranchMatchedException()
}
