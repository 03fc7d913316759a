/*
 * Holds one toggleable option whose text differs when off and when on. Its visibility, on,
 * activated and enabled flags are mutable, so holders can update them in place.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

data class MediaOption(
    val id: Int,
    @DrawableRes val icon: Int,
    val textOff: StringResourceWrapper,
    val textOn: StringResourceWrapper,
    val contentDescription: StringResourceWrapper,
    var isVisible: Boolean = true,
    var isTurnedOn: Boolean = false,
    var isActivated: Boolean = false,
    var isEnabled: Boolean = true
) {
    /**
     * Wraps the three string resource ids and leaves the flags at their defaults: visible, off,
     * not activated, enabled.
     */
    constructor(
        id: Int,
        @DrawableRes icon: Int,
        @StringRes textOffRes: Int,
        @StringRes textOnRes: Int,
        @StringRes contentDescriptionRes: Int
    ) : this(
        id,
        icon,
        StringResourceWrapper(textOffRes),
        StringResourceWrapper(textOnRes),
        StringResourceWrapper(contentDescriptionRes)
    )
}
