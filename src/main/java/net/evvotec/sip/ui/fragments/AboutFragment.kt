package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.daldevo.uanalytics.ParamNames
import com.daldevo.uanalytics.event.EventNames
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.BuildConfig
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModel

class AboutFragment : BaseComposeFragment() {
    override val fragmentTag: String = AboutFragment::class.java.simpleName

    /**
     * Scoped to this fragment, so view state such as the loaded-logo flag survives configuration
     * changes.
     */
    private val viewModel: AboutViewModel by viewModels(
        factoryProducer = { AboutViewModel.Factory(requireActivity().application) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.sip_about)
        // Runs on every view creation, including a return from the back stack, so OPEN_ABOUT can
        // be tracked more than once per fragment.
        viewModel.trackEvent(EventNames.OPEN_ABOUT)
    }

    @Composable
    override fun Content() {
        // The state holder is read through .value below, so recomposition follows every copy()
        // assigned to it.
        val viewState = remember { viewModel.viewState }
        val snackbarHostState = remember { SnackbarHostState() }
        SnackBarEffect(viewState.value.notifyVersionCopied, snackbarHostState)
        CoBrandingLogoEffect(
            logoIsLoaded = viewState.value.coBrandingLogoLoaded,
            logoUrl = viewState.value.coBrandingLogoUrl
        )
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    Logos(
                        modifier = Modifier
                            .padding(top = 48.dp)
                            .fillMaxWidth(),
                        imageUrl = viewState.value.coBrandingLogoUrl,
                        showCoBranding = viewState.value.coBrandingLogoLoaded,
                        onImageLoaded = viewModel::notifyCoBrandingLogoLoaded
                    )
                    Text(
                        modifier = Modifier
                            .testTag("description")
                            .padding(top = 24.dp),
                        text = stringResource(id = R.string.dialog_about_description_new),
                        color = UnidroidTheme.colors.text.secondary,
                        style = UnidroidTheme.typography.body,
                    )
                    VersionRow(viewModel::onVersionClicked)
                    // Composition locals can only be read during composition, so the context is
                    // captured here for the click lambdas.
                    val context = LocalContext.current
                    ClickableItem(
                        modifier = Modifier
                            .testTag("linkLicense")
                            .padding(top = 40.dp),
                        text = stringResource(id = R.string.dialog_about_license),
                        onClick = { viewModel.onItemClicked(context, BuildConfig.EULA_URL) }
                    )
                    ClickableItem(
                        modifier = Modifier
                            .testTag("linkPolicy")
                            .padding(top = 1.dp),
                        text = stringResource(id = R.string.dialog_about_policy),
                        onClick = { viewModel.onItemClicked(context, BuildConfig.PRIVACY_POLICY_URL) }
                    )
                    ClickableItem(
                        modifier = Modifier
                            .testTag("linkNotice")
                            .padding(top = 1.dp),
                        text = stringResource(id = R.string.dialog_about_third_party),
                        onClick = { viewModel.onItemClicked(context, BuildConfig.LEGAL_NOTICE_URL) }
                    )
                    ClickableItem(
                        modifier = Modifier
                            .testTag("linkNotification")
                            .padding(top = 1.dp),
                        text = stringResource(id = R.string.dialog_about_notification_title),
                        onClick = { viewModel.onItemClicked(context, BuildConfig.NOTIFICATIONS_INFO_URL) }
                    )
                }
                CopyrightText(
                    modifier = Modifier
                        .testTag("copyRight")
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 24.dp),
                )
            }
            // Placed last in the Box so it draws above the scrolling column, at the bottom edge.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { snackbarData ->
                    Snackbar(
                        snackbarData = snackbarData,
                        shape = MaterialTheme.shapes.extraSmall,
                    )
                }
            )
        }
    }

    @Composable
    private fun CoBrandingLogoEffect(
        logoIsLoaded: Boolean,
        logoUrl: String?
    ) {
        // Keyed on the loaded flag, so the event is tracked once per false-to-true change. A new
        // logoUrl while the flag stays true is not tracked again.
        LaunchedEffect(logoIsLoaded) {
            if (logoIsLoaded) {
                viewModel.trackEvent(EventNames.CO_BRANDING_LOGO_DISPLAYED, ParamNames.LOGO_URL, logoUrl)
            }
        }
    }

    @Composable
    private fun SnackBarEffect(
        shouldShowSnackbar: Boolean,
        snackbarHostState: SnackbarHostState
    ) {
        // Keyed on the flag, so the effect restarts only when it changes. If it never goes back to
        // false, a second copy that sets it true again would not show another snackbar.
        LaunchedEffect(shouldShowSnackbar) {
            if (shouldShowSnackbar) {
                // showSnackbar queues behind a visible snackbar, so the current one is dismissed
                // first and the new message appears at once.
                snackbarHostState.currentSnackbarData?.dismiss()
                val snackbarResult = snackbarHostState.showSnackbar(getString(R.string.about_version_copied_to_clipboard))
                // Resetting the flag re-arms the effect for the next copy. If the effect is
                // cancelled while showing, showSnackbar throws, so the flag stays set.
                if (snackbarResult == SnackbarResult.Dismissed) {
                    viewModel.viewState.value = viewModel.viewState.value.copy(
                        notifyVersionCopied = false
                    )
                }
            }
        }
    }
}
