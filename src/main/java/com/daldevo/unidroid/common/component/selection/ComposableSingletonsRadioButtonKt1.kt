/*
 * Supplies preview content for a column that holds two radio buttons, each with 2 dp vertical
 * padding. The first uses remembered state and inverts it on every click, so it alternates between
 * selected and unselected. The second stays unselected and its click does nothing.
 */
package com.daldevo.unidroid.common.component.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content: an interactive radio button and an unselected one.
internal val radioButtonPreviewContent: @Composable ColumnScope.() -> Unit =
  {
    var selected = remember {
      // Starts true so the interactive button first renders selected.
      mutableStateOf(true)
    }
    RadioButton(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      selected = selected.value,
      onClick = { selected.value = !selected.value }
    )
    RadioButton(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      selected = false,
      onClick = {}
    )
  }
