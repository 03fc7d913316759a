/*
 * Lists the accessibility-related analytics event names, grouped by settings area, for use
 * wherever an EventName is expected.
 */
package net.evvotec.sip.domain.analytics.accessibility

import com.daldevo.uanalytics.event.EventName

enum class AccessibilityEventName : EventName {
    // Accessibility services status
    ACC_ENABLED,
    ACC_ENABLED_SERVICES,

    // Accessibility Services
    ACC_CLOSED_CAPTIONING_ENABLED,

    // Display
    ACC_HIGH_CONTRAST_FONTS_ENABLED,
    ACC_INVERT_COLOR_ENABLED,
    ACC_COLOR_CORRECTION_ENABLED,

    // Hearing
    ACC_SOUND_BALANCE,
    ACC_MONO_AUDIO_ENABLED,

    // Interaction controls
    ACC_ASSISTANT_MENU,
    ACC_LONG_TOUCH_DELAY,
    ACC_TAP_DURATION,

    // UI
    ACC_FONT_SCALE,

    // Error
    ACC_SETTING_NOT_FOUND;

    /**
     * The value is the constant's own name, so renaming a constant changes the string reported to
     * analytics.
     */
    override val value: String get() = this.name
}
