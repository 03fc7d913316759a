package net.evvotec.sip.ui.fragments.profile.callsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daldevo.unidroid.common.component.divider.Divider

// Lazy list item that draws a divider.
val dividerItem: (@Composable LazyItemScope.() -> Unit) = { Divider() }
