/*
 * Draws a fixed 44 dp circular tap surface in the neutral intense button color, with the icon
 * centered inside. When a label is given, a centered caption is stacked below the circle in a
 * Column. Only the circle is clickable, because the click handler is on the inner Box. The caption
 * and any extra width the caller's modifier gives the Column do not respond to taps.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun RoundIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String? = null,
    icon: @Composable () -> Unit,
) {
    val backgroundColor = UnidroidTheme.colors.mobButton.bgNeutralIntense
    // The size is kept as a Float and converted with .dp, giving a 44 by 44 dp circle. The
    // caller's modifier goes on the outer Column, not on this circle.
    val buttonSize = 44f

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(
                    width = buttonSize.dp,
                    height = buttonSize.dp
                )
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            icon()
        }

        // A null text leaves out the caption entirely, so the Column holds only the circle.
        if(text != null) {
            // widthIn keeps even a one-character label at least 20 dp wide. The top padding leaves
            // a 5 dp gap between the circle and the caption.
            Text(
                text = text,
                color = UnidroidTheme.colors.uiText.default,
                textAlign = TextAlign.Center,
                style = UnidroidTheme.typography.label3,
                modifier = Modifier
                    .widthIn(min = 20.dp)
                    .padding(top = 5.dp)
            )
        }
    }
}
