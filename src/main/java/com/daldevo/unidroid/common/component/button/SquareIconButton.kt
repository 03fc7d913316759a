/*
 * Renders a 32 dp square tap target with 4 dp rounded corners and centers the supplied icon in it.
 * The fill is the default or dangerous button background, chosen by SquareIconButtonRole.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun SquareIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    role: SquareIconButtonRole = SquareIconButtonRole.Default,
    icon: @Composable () -> Unit,
) {
    // Every role other than Default gets the dangerous background.
    val backgroundColor: Color = when (role) {
        SquareIconButtonRole.Default -> UnidroidTheme.colors.mobButton.bgDefault
        else -> UnidroidTheme.colors.mobButton.bgDangerous
    }

    val buttonSize = 32f
    // All four corners use this one radius, so the 32 dp square is rounded evenly by 4 dp.
    val buttonRadius = 4f

    Box(
        modifier = modifier
            .size(
                width = buttonSize.dp,
                height = buttonSize.dp
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    bottomEnd = buttonRadius.dp,
                    bottomStart = buttonRadius.dp,
                    topStart = buttonRadius.dp,
                    topEnd = buttonRadius.dp,
                )
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is centered through contentAlignment but is not sized here, so it draws at its
        // own size inside the 32 dp box.
        icon()
    }
}
