package com.daldevo.unidroid.common.component.selection

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * Unidroid implementation for [Checkbox].
 *
 * @param modifier modifier for this composable.
 * @param checked whether checked.
 * @param onCheckedChange callback when checked state changes.
 */
@Composable
fun Checkbox(
  modifier: Modifier = Modifier,
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
) {
  // Colors are passed in the constructor's positional order.
  val colors =
    CheckboxColors(
      UnidroidTheme.colors.uiIcon.inverted,
      UnidroidTheme.colors.uiIcon.inverted,
      UnidroidTheme.colors.uiPrimary.main,
      Color.Transparent,
      UnidroidTheme.colors.uiPrimary.main,
      UnidroidTheme.colors.uiBorder.main,
      UnidroidTheme.colors.uiBorder.main,
      UnidroidTheme.colors.uiPrimary.main,
      UnidroidTheme.colors.uiBorder.main,
      UnidroidTheme.colors.uiPrimary.main,
      UnidroidTheme.colors.uiBorder.main,
      UnidroidTheme.colors.uiBorder.main,
    )

  // Only the Material 3 Checkbox can match this call, because this wrapper takes no colors. The
  // box keeps no state of its own: it shows checked until onCheckedChange leads the caller to pass
  // a new value.
  Checkbox(
    modifier = modifier,
    checked = checked,
    onCheckedChange = onCheckedChange,
    colors = colors,
  )
}
