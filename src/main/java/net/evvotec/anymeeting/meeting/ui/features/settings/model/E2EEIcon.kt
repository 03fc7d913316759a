/*
 * Pairs a drawable resource id with a color resource id for one icon.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class E2EEIcon(@DrawableRes val drawable: Int, @ColorRes val color: Int)
