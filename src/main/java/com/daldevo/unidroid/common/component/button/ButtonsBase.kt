/*
 * Builds Material 3 buttons from size presets, with an optional icon placed in one of several
 * slots. Button passes its text to ButtonLayout as content, which ButtonText renders. ButtonLayout
 * picks padding and minimum height from ButtonSize. It then provides the content color for the
 * enabled or disabled state through LocalContentColor, so the text and any icon read the same
 * color. IconBox draws the icon only when one is given.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.Button as MaterialButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * The slot defaults to BeforeText when an icon is passed and to None otherwise. Any slot given
 * with a null icon draws no icon, since IconBox emits nothing for null. Elevation defaults to zero
 * for both resting and pressed states.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: (@Composable () -> Unit)?,
    slot: ButtonSlot = if (icon != null) ButtonSlot.BeforeText else ButtonSlot.None,
    enabled: Boolean,
    size: ButtonSize = ButtonSize.Default,
    colors: ButtonColors,
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
    ),
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
) {
    ButtonLayout(
        modifier = modifier,
        onClick = onClick,
        icon = icon,
        slot = slot,
        enabled = enabled,
        size = size,
        colors = colors,
        elevation = elevation,
        shape = shape,
        border = border,
    ) {
        ButtonText(
            size = size,
            text = text,
        )
    }
}

@Composable
fun ButtonLayout(
    modifier: Modifier,
    onClick: () -> Unit,
    icon: (@Composable () -> Unit)?,
    slot: ButtonSlot,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: ButtonSize,
    colors: ButtonColors,
    elevation: ButtonElevation,
    shape: RoundedCornerShape,
    border: BorderStroke?,
    content: @Composable RowScope.() -> Unit,
) {
    // With an icon, the start padding is 4 dp smaller than the end padding, so the icon side sits
    // tighter. For example, Default is 16 dp start and 20 dp end with an icon, and 24 dp on both
    // sides without one.
    val contentPadding = if (icon != null) {
        when (size) {
            ButtonSize.Large -> PaddingValues(start = 16.dp, top = 13.dp, end = 20.dp, bottom = 13.dp)
            ButtonSize.Default -> PaddingValues(start = 16.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            ButtonSize.Narrow -> PaddingValues(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
        }
    } else {
        when (size) {
            ButtonSize.Large -> PaddingValues(start = 24.dp, top = 13.dp, end = 24.dp, bottom = 13.dp)
            ButtonSize.Default -> PaddingValues(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)
            ButtonSize.Narrow -> PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
        }
    }

    // This value is applied through heightIn as a minimum, so larger content can still make the
    // button taller.
    val height: Dp = when (size) {
        ButtonSize.Large -> 48.dp
        ButtonSize.Default -> 40.dp
        ButtonSize.Narrow -> 32.dp
    }

    // ButtonText takes its color from LocalContentColor.current, so the value chosen here is what
    // the label shows in each enabled state.
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor

    MaterialButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = height),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            when (slot) {
                // The 8 dp end padding on the icon is the only gap between the icon and the text.
                ButtonSlot.BeforeText -> {
                    IconBox(
                        modifier = Modifier.padding(end = 8.dp),
                        icon = icon,
                    )
                    content()
                }

                ButtonSlot.AfterText -> {
                    content()
                    IconBox(
                        modifier = Modifier.padding(start = 8.dp),
                        icon = icon,
                    )
                }

                ButtonSlot.End -> {
                    // the Box is used to compensate for the absence of an icon on the left to center the content of the button
                    IconBox(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .alpha(0f),
                        icon = icon,
                    )

                    // Equal-weight spacers split the leftover row width, so the text sits centered
                    // between the invisible leading icon and the visible trailing one. The hidden
                    // icon still takes up width, because alpha(0f) does not remove it from layout.
                    Spacer(Modifier.weight(1f))
                    content()
                    Spacer(Modifier.weight(1f))

                    IconBox(
                        modifier = Modifier.padding(start = 8.dp),
                        icon = icon,
                    )
                }

                // Any icon passed with this slot is ignored.
                ButtonSlot.None -> {
                    content()
                }
            }
        }
    }
}

@Composable
fun ButtonText(
    modifier: Modifier = Modifier,
    size: ButtonSize,
    text: String,
) {
    // Large and Default share label1, while Narrow uses the smaller label2 style.
    val style = when (size) {
        ButtonSize.Large,
        ButtonSize.Default -> UnidroidTheme.typography.label1
        ButtonSize.Narrow -> UnidroidTheme.typography.label2
    }
    Text(
        text = text,
        modifier = modifier,
        color = LocalContentColor.current,
        textAlign = TextAlign.Center,
        style = style,
    )
}

@Composable
fun IconBox(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)?,
) {
    // A null icon emits no Box, so the modifier's padding takes no space either.
    icon?.let {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            it()
        }
    }
}
