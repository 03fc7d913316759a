/*
 * Shows a bottom sheet where the user ticks call problems from a checklist, types an optional
 * comment and submits both through ReportCallIssueViewModel. Builder packs the call identifiers
 * and flags into a Bundle, and the view model factory receives the fragment arguments. Content
 * renders from the view model's state and watches its events flow; when that flow yields true, it
 * shows a success snackbar on the host and closes the sheet. Checkbox toggles write a new state
 * copy directly into viewModel.state, while comment edits go through onCommentChanged. On any
 * dismissal the host activity is told through DismissCallback, using TAG.
 */
package net.evvotec.sip.ui.dialogs.call

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onInterceptKeyBeforeSoftKeyboard
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldevo.unidroid.common.component.button.PrimaryButton
import com.daldevo.unidroid.common.component.input.TextField
import com.daldevo.unidroid.common.component.selection.Checkbox
import com.daldevo.unidroid.core.theme.UnidroidTheme
import java.time.Duration
import kotlinx.coroutines.time.delay
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.call.CallIssue
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.component.text.htmlToAnnotatedString
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.BaseBottomSheetDialogBuilder
import net.evvotec.sip.ui.dialogs.DismissCallback
import net.evvotec.sip.ui.fragments.BaseComposeBottomSheetDialogFragment
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModel
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewState

class ReportCallIssueDialogFragment : BaseComposeBottomSheetDialogFragment() {

    /**
     * Carries the call data and active-call flag until createArguments copies three fields of
     * rateData plus isActiveCall into a Bundle under the companion-object keys.
     */
    class Builder(activity: FragmentActivity, val rateData: RateCallIssueData,
                  val isActiveCall: Boolean
    ) : BaseBottomSheetDialogBuilder(null, activity) {
        override fun createFragment(): BottomSheetDialogFragment = ReportCallIssueDialogFragment()
        override fun getFragmentTag(): String = TAG
        override fun createArguments(): Bundle = Bundle().also {
            it.putString(ARG_SIP_CALL_ID, rateData.sipCallId)
            it.putString(ARG_CISCO_GUID, rateData.ciscoGuid)
            it.putBoolean(ARG_IS_SINGLE_CALL, rateData.isSingleCall)
            it.putBoolean(ARG_IS_ACTIVE_CALL, isActiveCall)
        }

    }

    /**
     * TAG is both the fragment tag used by the Builder and the value handed to DismissCallback, so
     * the host can tell which dialog closed.
     */
    companion object {
        private const val TAG = "ReportCallIssueDialogFragment"
        private const val ARG_SIP_CALL_ID = "arg_sip_call_id"
        private const val ARG_CISCO_GUID = "arg_cisco_guid"
        private const val ARG_IS_SINGLE_CALL = "arg_is_single_call"
        private const val ARG_IS_ACTIVE_CALL = "arg_is_active_call"
    }

    /**
     * The factory gets requireArguments(), which throws if the fragment was created without
     * arguments, so build this fragment only through Builder.
     */
    val viewModel: ReportCallIssueViewModel by viewModels {
        ReportCallIssueViewModel.Factory(requireArguments())
    }

    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {

        // The flow is read as State starting at false; the effect below restarts whenever that
        // value changes, and only a true value shows the snackbar and dismisses. If the host is
        // not a BaseActivity, the snackbar is skipped but dismiss() still runs.
        val shouldDismiss by viewModel.events.collectAsState(initial = false)
        LaunchedEffect(shouldDismiss) {
            if (shouldDismiss) {
                (activity as? BaseActivity)?.showSnackBar(
                    SnackBarHelper(R.string.report_call_issue_snackbar_success, 0),
                )
                dismiss()
            }
        }

        // remember caches the state holder itself, and reading it through the delegate still
        // recomposes whenever the view model assigns a new value.
        val state by remember { viewModel.state }
        val listState = rememberLazyListState()
        // isVisible mirrors whether the comment field has focus; isPending says the next scroll
        // must first wait.
        var isVisible by remember { mutableStateOf(false) }
        var isPending by remember { mutableStateOf(true) }
        val keyboard = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // Reruns on focus changes and on every comment edit, so while the field is focused the
        // list keeps scrolling to its end as text grows. Losing focus sets isPending back to true,
        // so each new focus gets the delay again.
        LaunchedEffect(isVisible, state.comment) {
            if (!isVisible) return@LaunchedEffect
            if (isPending) {
                // Only the first scroll after the field gains focus is delayed
                isPending = false
                delay(Duration.ofMillis(200))
            }
            // The list holds the sticky header, the eight CallIssue rows and three trailing items,
            // so totalItemsCount is 12 and the target lies one past the last index, 11, aiming at
            // the very bottom with the submit button.
            listState.animateScrollToItem(listState.layoutInfo.totalItemsCount)
        }

        // imePadding and systemBarsPadding lift the content above the keyboard and system bars.
        // The nested-scroll interop connection lets the LazyColumn's scrolling cooperate with the
        // view-based bottom sheet's drag handling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .systemBarsPadding()
                .background(
                    UnidroidTheme.colors.background.primary,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .nestedScroll(rememberNestedScrollInteropConnection())
                .testTag("ReportCallIssueContainer"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header stays pinned while the list scrolls; its opaque rectangular
                // background keeps scrolled rows from showing through behind the title.
                stickyHeader {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(UnidroidTheme.colors.background.primary, RectangleShape)
                            .padding(16.dp)
                            .heightIn(min = 68.dp)
                            .testTag("ReportCallIssueTitleRow"),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            stringResource(R.string.report_call_issue_title),
                            modifier = Modifier.weight(1f),
                            color = UnidroidTheme.colors.text.primary,
                            style = UnidroidTheme.typography.titleMedium,
                        )
                        // Closes without submitting; onDismiss still notifies the host.
                        IconButton(
                            onClick = { dismiss() },
                            modifier = Modifier
                                .testTag("ReportCallIssueClose")
                                .sizeIn(minWidth = 48.dp),
                        ) {
                            Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
                        }
                    }
                }
                // Keying by enum name gives each row a stable identity across recompositions.
                items(CallIssue.values().toList(), key = { it.name }) {
                    // The when has no else branch, so adding a CallIssue constant fails to compile
                    // until it is mapped to a label here.
                    val text = when (it) {
                        CallIssue.CANNOT_CONNECT -> stringResource(R.string.call_issue_type_cannot_connect)
                        CallIssue.ECHO -> stringResource(R.string.call_issue_type_echo)
                        CallIssue.FROZEN -> stringResource(R.string.call_issue_type_frozen)
                        CallIssue.ROBOTIC -> stringResource(R.string.call_issue_type_robotic)
                        CallIssue.WONT_END -> stringResource(R.string.call_issue_type_wont_end)
                        CallIssue.CALL_DROPPED -> stringResource(R.string.call_issue_type_dropped)
                        CallIssue.POOR_QUALITY -> stringResource(R.string.call_issue_type_poor)
                        CallIssue.NO_AUDIO -> stringResource(R.string.call_issue_type_no_audio)
                    }
                    // The toggle reads viewModel.state.value rather than the captured state, so a
                    // quick second tap sees the latest selection. remove() returning false means
                    // the issue was absent, so it is added instead. For example, {ECHO} tapped on
                    // ECHO becomes {}, and {ECHO} tapped on FROZEN becomes {ECHO, FROZEN}. A fresh
                    // set in a fresh copy is assigned, so the state change is observed.
                    IssueCheckboxRow(
                        text = text,
                        checked = it in state.selected,
                        onClick = {
                            val issues = LinkedHashSet(viewModel.state.value.selected)
                            if (!issues.remove(it)) {
                                issues.add(it)
                            }
                            viewModel.state.value =
                                viewModel.state.value.copy(selected = issues)
                        },
                    )
                }
                item {
                    Spacer(Modifier.height(8.dp))
                    // Edits go through the view model, and the field shows only what state.comment
                    // holds afterwards.
                    TextField(
                        value = state.comment,
                        onValueChange = { viewModel.onCommentChanged(it) },
                        modifier = Modifier
                            .animateContentSize()
                            .padding(horizontal = 24.dp)
                            .testTag("ReportCallIssueComment")
                            .onFocusChanged {
                                // Focus drives the auto-scroll effect above; losing focus re-arms
                                // its delay.
                                isVisible = it.isFocused
                                if (!it.isFocused) isPending = true
                            }
                            .onInterceptKeyBeforeSoftKeyboard {
                                // Catches Back before the soft keyboard consumes it and only hides
                                // the keyboard and clears focus. Returning true consumes the
                                // press, so that Back does not also reach the dialog. Other keys
                                // return false and pass through.
                                if (it.key == Key.Back) {
                                    keyboard?.hide()
                                    focusManager.clearFocus()
                                    true
                                } else {
                                    false
                                }
                            }
                            .fillMaxWidth(),
                        label = stringResource(R.string.report_call_issue_comment_label),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboard?.hide()
                            focusManager.clearFocus()
                        }),
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // Both URLs are spread as varargs into htmlToAnnotatedString, and the lambda
                // receives the tapped link. startActivity throws ActivityNotFoundException if no
                // installed app can handle the ACTION_VIEW intent.
                item {
                    Text(
                        htmlToAnnotatedString(
                            *arrayOf(stringResource(R.string.url_terms), stringResource(R.string.url_privacy),),
                        ) { link ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        },
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .testTag("ReportCallIssueLicenseText"),
                        color = UnidroidTheme.colors.text.secondary,
                        style = UnidroidTheme.typography.bodySmall,
                    )

                    Spacer(Modifier.height(24.dp))
                }
                item {
                    // Enabled once at least one issue is ticked or the comment has any character
                    // at all. For example, nothing ticked with the comment " " is still enabled,
                    // because isNotEmpty does not trim. The result of submit() comes back only
                    // through the events flow watched at the top of Content.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        onClick = { viewModel.submit() },
                        text = stringResource(R.string.report_call_issue_button),
                        enabled = state.selected.isNotEmpty() || state.comment.isNotEmpty(),
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }

    /**
     * Tapping the row and tapping the checkbox both call the same toggle. The Boolean passed by
     * onCheckedChange is ignored, so the toggle logic alone decides the new selection, and the 44
     * dp minimum height keeps each row an easy touch target.
     */
    @Composable
    private fun IssueCheckboxRow(
        modifier: Modifier = Modifier,
        text: String,
        checked: Boolean,
        onClick: () -> Unit,
    ) {
        Row(
            modifier = modifier
                .clickable(onClick = { onClick() })
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(checked = checked, onCheckedChange = { onClick() })
            Spacer(Modifier.width(16.dp))
            Text(
                text = text,
                color = UnidroidTheme.colors.text.primary,
                style = UnidroidTheme.typography.bodyLarge,
            )
        }
    }

    /**
     * super runs first, then the host is notified with TAG if it implements DismissCallback. This
     * happens on every dismissal: the close button, a successful submit, or any other way the
     * sheet is closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DismissCallback)?.onDismissed(TAG)
    }

}
