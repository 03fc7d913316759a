/*
 * Compose bottom sheet asking the user to rate a call with one to five stars. The star count lives
 * in the view model's state: a tap calls onStarsChanged, the state changes, and the sheet
 * recomposes with the new rating. The Rate button calls onRateCall, and the view model then
 * answers through one of two flows. When events emits true, a feedback-sent snackbar is shown and
 * the sheet closes; when actions emits a value, ReportCallIssueDialogFragment opens in its place.
 * The composables are member functions, so they can reach viewModel and dismiss directly.
 */
package net.evvotec.sip.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldevo.unidroid.common.component.button.PrimaryButton
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.call.ReportCallIssueDialogFragment
import net.evvotec.sip.ui.fragments.BaseComposeBottomSheetDialogFragment
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModel
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModelFactory

class CallQualityFeedbackDialog : BaseComposeBottomSheetDialogFragment() {

    /**
     * The factory is built when the viewModels delegate first needs it. It is injected from the
     * user component only when the activity implements HasUserComponent and has one; otherwise it
     * is used without injection.
     */
    private val viewModel: CallQualityFeedbackDialogViewModel by viewModels {
        CallQualityFeedbackDialogViewModelFactory().also { (activity as? HasUserComponent)?.userComponent?.injectCallQualityFeedbackDialogViewModelFactory(it) }
    }

    @Composable
    override fun Content() {
        // The initial false keeps the effect below idle until the flow actually emits true.
        val shouldFinish by viewModel.events.collectAsState(false)
        // Keyed on the flag, so the effect reruns only when the value changes; a repeated true
        // does not show the snackbar twice. When the activity is not a BaseActivity the snackbar
        // is skipped, but the sheet is still dismissed.
        LaunchedEffect(shouldFinish) {
            if (shouldFinish) {
                (activity as? BaseActivity)?.showSnackBar(SnackBarHelper(R.string.feedback_sent, 0))
                dismiss()
            }
        }
        // Starts as null, so nothing opens until the flow emits a value meant for the report
        // dialog.
        val shouldShowReportDialog by viewModel.actions.collectAsState(null)
        LaunchedEffect(shouldShowReportDialog) {
            shouldShowReportDialog?.let {
                // The emitted value goes to the report dialog together with false; this sheet
                // closes right after, so only the report dialog remains.
                ReportCallIssueDialogFragment.Builder(requireActivity(), it, false).show()
                dismiss()
            }
        }
        // viewModel.state is a Compose State read by delegation, and remember keeps the same State
        // object across recompositions. Reading state.stars subscribes this scope, so a rating
        // change redraws both the stars and the button.
        val state by remember { viewModel.state }

        val stars = state.stars
        Column(
            modifier = Modifier.testTag("call_quality_feedback_container")
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                Box(
                    modifier = Modifier
                        .testTag("call_quality_feedback_close_button")
                        .size(32.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable { dismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.close),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(UnidroidTheme.colors.icons.secondary),
                    )
                }
            }
            // Only the star count is passed down; the callbacks inside call the view model
            // directly.
            RatingContent(
                rating = stars
            )
        }
    }

    @Composable
    fun RatingContent(rating: Int) {
        Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))

        Column(
            modifier = Modifier.padding(horizontal = 24.dp)
        ) {
            Illustration()

            Spacer(modifier = Modifier.fillMaxWidth().height(32.dp))

            Texts()

            Spacer(modifier = Modifier.fillMaxWidth().height(36.dp))

            // A tap sends the star's 1-based number to the view model. The rating shown comes back
            // through state, not from anything held locally.
            StarRating(
                rating = rating,
                onStarSelected = {
                    viewModel.onStarsChanged(it)
                }
            )

            Spacer(modifier = Modifier.fillMaxWidth().height(36.dp))

            // Disabled while rating is 0, so Rate can be pressed only after at least one star has
            // been picked.
            PrimaryButton(
                modifier = Modifier
                    .testTag("call_quality_feedback_rate_button")
                    .fillMaxWidth(),
                onClick = { viewModel.onRateCall() },
                text = stringResource(id = R.string.rate),
                enabled = rating > 0
            )
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
    }

    @Composable
    fun Illustration() {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.common_img_like_dislike),
                    contentDescription = stringResource(id = R.string.wl_illustration_description_rate_the_call),
                    modifier = Modifier.size(100.dp)
                )
            }
        }
    }

    /**
     * Draws one tappable 44 dp circle for a given star number. A click reports that star's number,
     * not the current rating.
     */
    @Composable
    fun StarButton(
        modifier: Modifier,
        onStarSelected: (Int) -> Unit,
        rating: Int,
        star: Int
    ) {
        Box(
            modifier = modifier
                .size(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .clickable { onStarSelected(star) },
            contentAlignment = Alignment.Center
        ) {
            // A star is filled once rating reaches its number. For example, rating 3 fills stars
            // 1, 2 and 3 in the accent tint and leaves stars 4 and 5 empty in the icon tint.
            val painter = if (rating >= star) {
                painterResource(id = R.drawable.ic_star_fill)
            } else {
                painterResource(id = R.drawable.ic_star_empty)
            }
            val colorFilter = if (rating >= star) {
                ColorFilter.tint(color = UnidroidTheme.colors.accent.secondary)
            } else {
                ColorFilter.tint(color = UnidroidTheme.colors.icons.primary)
            }
            Image(
                painter = painter,
                contentDescription = stringResource(
                    id = R.string.wl_rating_content_description,
                    star
                ),
                modifier = Modifier.size(40.dp),
                colorFilter = colorFilter
            )
        }
    }

    @Composable
    fun StarRating(rating: Int, onStarSelected: (Int) -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                // The index it runs from 0 to 4, so star numbers and test tags go from 1 to 5.
                repeat(5) {
                    StarButton(
                        modifier = Modifier.testTag("call_quality_feedback_star_${it + 1}"),
                        onStarSelected = onStarSelected,
                        rating = rating,
                        star = it + 1
                    )
                    // Spacers go only between stars: four gaps for five stars, none after the
                    // last.
                    if (it != 4) Spacer(Modifier.width(4.dp))
                }
            }
        }
    }

    @Composable
    fun Texts() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.rate_the_call),
                color = UnidroidTheme.colors.text.primary,
                style = UnidroidTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.were_you_satisfied_with_the_qualty_of_the_call),
                color = UnidroidTheme.colors.text.tertiary,
                style = UnidroidTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Does not override createArguments, and the dialog reads no arguments itself; the fragment
     * context may be null.
     */
    class Builder(fragmentContext: Fragment?, activity: FragmentActivity) : BaseBottomSheetDialogBuilder(
        fragmentContext,
        activity
    ) {
        /**
         * The tag is CallQualityFeedbackDialog.
         */
        override fun getFragmentTag(): String = CallQualityFeedbackDialog::class.java.simpleName

        override fun createFragment(): BottomSheetDialogFragment {
            return CallQualityFeedbackDialog()
        }
    }

    companion object
}
