package com.daldevo.unidroid.common.component.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content: enabled and disabled toggles in both states.
internal val togglePreviewContent: @Composable ColumnScope.() -> Unit =
  {
    Toggle(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = true,
      onCheckedChange = {}
    )
    Toggle(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = false,
      onCheckedChange = {}
    )
    Toggle(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = true,
      enabled = false,
      onCheckedChange = {}
    )
    Toggle(
      modifier = Modifier.padding(
        vertical = 2.dp
      ),
      checked = false,
      enabled = false,
      onCheckedChange = {}
    )
  }
