/*
 * Supplies preview content for a column that holds two checkboxes, each with 2 dp vertical
 * padding. The first is backed by remembered state, so a tap writes the reported value back and
 * the checkbox redraws. The second is fixed unchecked and its callback does nothing.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content: an interactive checkbox and an unchecked one.
internal val checkboxPreviewContent: @Composable ColumnScope.() -> Unit =
  {
    var checked = remember {
      // Starts true so the interactive checkbox first renders checked.
      mutableStateOf(true)
    }
    Checkbox(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = checked.value,
      onCheckedChange = { value ->
        checked.value = value
      }
    )
    Checkbox(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = false,
      onCheckedChange = {}
    )
  }
