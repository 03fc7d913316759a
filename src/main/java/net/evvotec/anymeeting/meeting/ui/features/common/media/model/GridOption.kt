/*
 * Immutable data for one selectable grid entry with icon, texts and flags; its id defaults to the
 * icon resource unless given.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.model

import androidx.annotation.DrawableRes
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

data class GridOption(
    @DrawableRes val icon: Int,
    val text: StringResourceWrapper,
    val contentDescription: StringResourceWrapper,
    val id: Int = icon,
    val isSelected: Boolean,
    val showNewOptionIndicator: Boolean = false,
    val isEnabled: Boolean = true
)
