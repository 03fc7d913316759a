package net.evvotec.sip.ui.fragments.chats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.common.component.selection.Toggle
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.R

/**
 * Shows a fixed header over the current value. A null title shows the "off" string instead of
 * being left blank.
 */
@Composable
fun ClickableSettingsItem(
    modifier: Modifier,
    title: String?,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.chat_settings_disappearing_messages_settings_header),
            color = UnidroidTheme.colors.textColors().tertiary,
            style = UnidroidTheme.typography.title
        )

        Text(
            text = title ?: stringResource(id = R.string.chat_settings_disappearing_messages_off),
            color = UnidroidTheme.colors.textColors().secondary,
            style = UnidroidTheme.typography.subtitle
        )
    }
}

@Composable
fun ToggleSettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: CharSequence,
    content: (CharSequence, Int) -> Unit = { _, _ -> },
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = UnidroidTheme.colors.textColors().primary,
                style = UnidroidTheme.typography.title,
            )
            Toggle(
                checked = checked,
                enabled = enabled,
                onCheckedChange = { onClick() }
            )
        }

        // Only an AnnotatedString keeps its spans and reports the tapped character offset to
        // content. Any other CharSequence is flattened to plain text, and content is never called
        // for it.
        if (subtitle is AnnotatedString) {
            ClickableText(
                text = subtitle,
                style = UnidroidTheme.typography.subtitle.copy(color = UnidroidTheme.colors.textColors().secondary),
                onClick = { offset ->
                    content(subtitle, offset)
                }
            )
        } else {
            Text(
                text = subtitle.toString(),
                color = UnidroidTheme.colors.textColors().secondary,
                style = UnidroidTheme.typography.subtitle
            )
        }
    }
}
