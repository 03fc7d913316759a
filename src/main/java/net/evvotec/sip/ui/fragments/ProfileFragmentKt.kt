/*
 * Compose building blocks for settings-style list entries: a clickable single-line row with an
 * optional leading icon and trailing content, a labelled toggle row, and a title with an optional
 * subtitle, plus a helper modifier for tagged padding. Every text is cut to one line with an
 * ellipsis and takes its colour and typography from UnidroidTheme. The caller supplies the outer
 * modifier and the click handler, and the whole entry is the click target.
 */
package net.evvotec.sip.ui.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.common.component.selection.Toggle
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun ProfileListItem(
    modifier: Modifier,
    testTag: String = "one_line_test_tag",
    text: String,
    enabled: Boolean = true,
    color: Color = UnidroidTheme.colors.textColors().primary,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when one is given, and the text padding below uses the same null
        // check, so the 12dp start gap appears only next to an icon.
        leadingIcon?.invoke()

        // weight(1f) gives the text whatever width the icon and trailing content leave, so long
        // text ellipsizes instead of pushing the trailing content off the row.
        Text(
            modifier = Modifier
                .padding(start = if (leadingIcon == null) 0.dp else 12.dp, end = 12.dp)
                .weight(1f)
                .testTag(testTag),
            text = text,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = UnidroidTheme.typography.body,
        )

        // Trailing content goes after the text at the row's end and keeps its natural width.
        content()
    }
}

@Composable
fun ToggleSettingItem(
    modifier: Modifier,
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) =
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp)
    ) {
        // The 48dp minimum height keeps the row tall enough even when the text is short.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, end = 12.dp)
                    .weight(1f),
                text = label,
                color = UnidroidTheme.colors.textColors().primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = UnidroidTheme.typography.body,
            )

            // The toggle's new value is discarded, and both the toggle and a click on the row call
            // onClick, so the caller must flip its own state and pass it back in as checked.
            Toggle(checked = checked, onCheckedChange = { onClick() }, enabled = enabled)
        }
    }

@Composable
fun TitleWithSubtitle(
    modifier: Modifier,
    testTag: String = "subtitle_test_tag",
    title: String,
    subtitle: String?,
    onClick: () -> Unit
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(16.dp)
) {
    Text(
        text = title,
        color = UnidroidTheme.colors.textColors().primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = UnidroidTheme.typography.body
    )

    // A null subtitle leaves out the second Text and its 4dp top gap, while an empty string still
    // draws it.
    subtitle?.let {
        Text(
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag(testTag),
            text = it,
            color = UnidroidTheme.colors.textColors().secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = UnidroidTheme.typography.body
        )
    }
}

/**
 * The test tag is applied before the padding, so the tagged node includes the 16dp inset on all
 * four sides.
 */
fun createTestTagPadding(testTag: String): Modifier =
    Modifier
        .testTag(testTag)
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
