/*
 * Builds the report-call-issue list in a fixed order: header, a 16 dp spacer, one row per option,
 * comment field, footer and submit button. The states and focus helpers given to the constructor
 * are only passed on to the items, so the caller's state is shared with them.
 */
package net.evvotec.sip.ui.dialogs.call

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import net.evvotec.sip.domain.interactors.messaging.MessageFunctions
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewState

class ReportCallIssueContentBuilder(
    val viewState: MutableState<ReportCallIssueViewState>,
    val inputState: MutableState<TextFieldValue>,
    val selectionState: MutableState<TextRange>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val fragment: ReportCallIssueDialogFragment
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                ReportCallIssueHeaderItem(fragment)
            }
            item {
                Spacer(modifier = Modifier.size(16.dp))
            }
            // Options are read from viewState when invoke runs and are keyed by
            // MessageFunctions(16); each row gets the same viewState holder.
            items(viewState.value.options, key = MessageFunctions(16)) { option ->
                ReportCallIssueItemContent(
                    option = option,
                    fragment = fragment,
                    viewState = viewState
                )
            }
            item {
                // The text value and its selection arrive as separate states; keyboardController
                // may be null and is handed on unchanged.
                ReportCallIssueCommentField(
                    inputState = inputState,
                    selectionState = selectionState,
                    viewState = viewState,
                    focusManager = focusManager,
                    keyboardController = keyboardController,
                    fragment = fragment
                )
            }
            item {
                ReportCallIssueFooter(fragment)
            }
            item {
                // Like the option rows, the submit button receives the shared viewState holder.
                ReportCallIssueSubmitButton(fragment, viewState)
            }
        }
    }
}
