/*
 * Renders a Material 3 Switch whose sixteen colors all come from the theme's mobToggle palette.
 * The modifier, checked state, enabled flag and callback pass through unchanged. The switch keeps
 * no state itself, so it only moves when the caller updates the value it passes as checked inside
 * onCheckedChange. When enabled is false, the four disabled color groups apply and the switch
 * ignores input.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * UniDroid implementation for [Switch].
 *
 * @param modifier modifier for this composable.
 * @param checked whether checked.
 * @param enabled whether enabled.
 * @param onCheckedChange callback when checked state changes.
 */
@Composable
fun Toggle(
  modifier: Modifier = Modifier,
  checked: Boolean,
  enabled: Boolean = true,
  onCheckedChange: (Boolean) -> Unit,
) {
  // Each icon color reuses the track color of the same state rather than a separate icon token.
  // The object is rebuilt on every recomposition, so it always reads the current theme values.
  val colors =
    SwitchColors(
      checkedThumbColor = UnidroidTheme.colors.mobToggle.m3CheckedThumb,
      checkedTrackColor = UnidroidTheme.colors.mobToggle.m3CheckedTrack,
      checkedBorderColor = UnidroidTheme.colors.mobToggle.m3CheckedBorder,
      checkedIconColor = UnidroidTheme.colors.mobToggle.m3CheckedTrack,
      uncheckedThumbColor = UnidroidTheme.colors.mobToggle.m3UncheckedThumb,
      uncheckedTrackColor = UnidroidTheme.colors.mobToggle.m3UncheckedTrack,
      uncheckedBorderColor = UnidroidTheme.colors.mobToggle.m3UncheckedBorder,
      uncheckedIconColor = UnidroidTheme.colors.mobToggle.m3UncheckedTrack,
      disabledCheckedThumbColor = UnidroidTheme.colors.mobToggle.m3DisabledCheckedThumb,
      disabledCheckedTrackColor = UnidroidTheme.colors.mobToggle.m3DisabledCheckedTrack,
      disabledCheckedBorderColor = UnidroidTheme.colors.mobToggle.m3DisabledCheckedBorder,
      disabledCheckedIconColor = UnidroidTheme.colors.mobToggle.m3DisabledCheckedTrack,
      disabledUncheckedThumbColor = UnidroidTheme.colors.mobToggle.m3DisabledUncheckedThumb,
      disabledUncheckedTrackColor = UnidroidTheme.colors.mobToggle.m3DisabledUncheckedTrack,
      disabledUncheckedBorderColor = UnidroidTheme.colors.mobToggle.m3DisabledUncheckedBorder,
      disabledUncheckedIconColor = UnidroidTheme.colors.mobToggle.m3DisabledUncheckedTrack,
    )

  // On a tap, onCheckedChange receives the opposite of checked, for example false when checked is
  // true. What the switch shows still follows only the checked argument.
  Switch(
    modifier = modifier,
    checked = checked,
    onCheckedChange = onCheckedChange,
    enabled = enabled,
    colors = colors,
  )
}
