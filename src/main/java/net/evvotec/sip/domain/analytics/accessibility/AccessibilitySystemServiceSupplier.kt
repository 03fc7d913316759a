package net.evvotec.sip.domain.analytics.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager

/**
 * Resolves one dependency of [AccessibilityAnalyticsHelper]: 0 gives the content resolver,
 * 1 the accessibility manager and any other index the captioning manager.
 */
class AccessibilitySystemServiceSupplier(
    private val helper: AccessibilityAnalyticsHelper,
    private val serviceIndex: Int,
) : () -> Any {
    /**
     * Any index other than 0 or 1, such as 2 or -1, yields the captioning manager; a null or
     * mismatched service makes the cast throw.
     */
    override fun invoke(): Any = when (serviceIndex) {
        0 -> helper.context.contentResolver
        1 -> helper.context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                as AccessibilityManager
        else -> helper.context.getSystemService(Context.CAPTIONING_SERVICE)
                as CaptioningManager
    }
}
