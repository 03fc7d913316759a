package com.daldevo.unidroid.common.component.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * UniDroid implementation for [RadioButton].
 *
 * @param modifier modifier for this composable.
 * @param selected whether selected.
 * @param onClick callback when radio button is clicked.
 */
@Composable
fun RadioButton(
  modifier: Modifier = Modifier,
  selected: Boolean,
  onClick: (() -> Unit)? = null,
) {
  // Selected, unselected, disabled selected and disabled unselected colors.
  val radioButtonColors =
    androidx.compose.material3.RadioButtonDefaults.colors(
      UnidroidTheme.colors.uiPrimary.main,
      UnidroidTheme.colors.uiBorder.main,
      Color.Unspecified,
      Color.Unspecified,
    )

  // This call is fully qualified because this file's own function is also named RadioButton and
  // the Material 3 one is not imported. A null onClick is passed through, and Material 3 then
  // makes the button non-interactive.
  androidx.compose.material3.RadioButton(
    modifier = modifier,
    selected = selected,
    onClick = onClick,
    colors = radioButtonColors,
  )
}
