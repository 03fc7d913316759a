/*
 * Models what an avatar shows: initials, a bundled icon on a background, or an image loaded from a
 * URL with an icon and background to fall back on. The data-class cases compare by their fields.
 */
package com.daldevo.unidroid.common.component.avatar

import androidx.compose.runtime.Immutable

@Immutable
sealed class AvatarContent {
    // All instances are equal and share one fixed description.
    @Immutable
    class Initials : AvatarContent() {
        override fun equals(other: Any?): Boolean = this === other || other is Initials

        override fun hashCode(): Int = 1792723830

        override fun toString(): String =
            "Initials(contactId=ContactId(value=MTNfBJnhZ6yDzzm32yy), contactName=ContactName(value=this powerful))"
    }

    @Immutable
    data class Resource(
        val icon: AvatarIcon = AvatarIcon.External,
        val background: AvatarBackground = AvatarBackground.Default
    ) : AvatarContent()

    /**
     * The fallbacks default to the same icon and background as Resource.
     */
    @Immutable
    data class Url(
        val url: String,
        val fallbackIcon: AvatarIcon = AvatarIcon.External,
        val fallbackBackground: AvatarBackground = AvatarBackground.Default
    ) : AvatarContent()

}
