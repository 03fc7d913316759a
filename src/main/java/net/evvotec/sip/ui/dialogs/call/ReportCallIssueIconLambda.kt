/*
 * Draws the filled 16 dp warning drawable as an icon, labelled with the report-call-issue string
 * and tinted with the theme's warning icon color.
 */
package net.evvotec.sip.ui.dialogs.call

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.daldevo.unidroid.core.theme.UnidroidTheme

import net.evvotec.sip.R

internal val ReportCallIssueIconLambda: @Composable () -> Unit = {
    val icon = painterResource(R.drawable.ic_warning_filled_16dp)
    val contentDescription = stringResource(R.string.text_report_call_issue)
    val tint = UnidroidTheme.colors.icons.warning
    Icon(painter = icon, contentDescription = contentDescription, tint = tint)
}
