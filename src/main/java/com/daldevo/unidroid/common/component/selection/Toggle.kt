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
  // Each icon color reuses the track color of the same state. Switch gets no thumbContent here, so
  // it draws no icon and these icon entries do not show.
  val colors =
    SwitchColors(
      checkedThumbColor = UnidroidTheme.colors.toggle().checkedThumb,
      checkedTrackColor = UnidroidTheme.colors.toggle().checkedTrack,
      checkedBorderColor = UnidroidTheme.colors.toggle().checkedBorder,
      checkedIconColor = UnidroidTheme.colors.toggle().checkedTrack,
      uncheckedThumbColor = UnidroidTheme.colors.toggle().uncheckedThumb,
      uncheckedTrackColor = UnidroidTheme.colors.toggle().uncheckedTrack,
      uncheckedBorderColor = UnidroidTheme.colors.toggle().uncheckedBorder,
      uncheckedIconColor = UnidroidTheme.colors.toggle().uncheckedTrack,
      disabledCheckedThumbColor = UnidroidTheme.colors.toggle().disabledCheckedThumb,
      disabledCheckedTrackColor = UnidroidTheme.colors.toggle().disabledCheckedTrack,
      disabledCheckedBorderColor = UnidroidTheme.colors.toggle().disabledCheckedBorder,
      disabledCheckedIconColor = UnidroidTheme.colors.toggle().disabledCheckedTrack,
      disabledUncheckedThumbColor = UnidroidTheme.colors.toggle().disabledUncheckedThumb,
      disabledUncheckedTrackColor = UnidroidTheme.colors.toggle().disabledUncheckedTrack,
      disabledUncheckedBorderColor = UnidroidTheme.colors.toggle().disabledUncheckedBorder,
      disabledUncheckedIconColor = UnidroidTheme.colors.toggle().disabledUncheckedTrack,
    )

  // With enabled = false, Switch ignores input and uses the disabled* colors above. The checked
  // value still comes only from the caller, who must update it in onCheckedChange for the switch
  // to move.
  Switch(
    modifier = modifier,
    checked = checked,
    onCheckedChange = onCheckedChange,
    enabled = enabled,
    colors = colors,
  )
}
