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
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.EventNames
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.BuildConfig
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModel
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Calendar

/**
 * Fragment host for the About composables; the base class is expected to call Content to produce
 * the UI.
 */
class AboutFragment : BaseComposeFragment() {
    override val fragmentTag: String = AboutFragment::class.java.simpleName

    /**
     * The view model is scoped to this fragment and built by a factory that receives the
     * ProfileComponent, so it lives as long as the fragment, not just its view.
     */
    private val viewModel: AboutViewModel by viewModels(
        factoryProducer = { AboutViewModelFactory(getComponent(ProfileComponent::class.java)) }
    )

    /**
     * Runs every time the view is created, so the open event is tracked again when the fragment's
     * view is recreated, for example when coming back from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.sip_about)
        AboutViewModel.trackEvent(viewModel, EventNames.OPEN_ABOUT)
    }

    @Composable
    override fun Content() {
        // Keeps the same state holder across recompositions; the fields are read through .value on
        // each recomposition, so changes made by the view model or by SnackBarEffect redraw the
        // screen.
        val viewState = remember { viewModel.viewState }
        // Remembered so a snackbar that is showing is not lost on recomposition; a new host is
        // created only when Content leaves and re-enters composition.
        val snackbarHostState = remember { SnackbarHostState() }
        // Both effects are keyed on booleans, so they run only when their flag changes, not on
        // every recomposition.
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
                    // The divider is visible only once the co-branding image has reported a
                    // successful load, while the URL alone decides whether the co-branding slots
                    // exist.
                    Logos(
                        modifier = Modifier
                            .padding(top = 48.dp)
                            .fillMaxWidth(),
                        coBrandingUrl = viewState.value.coBrandingLogoUrl,
                        dividerVisible = viewState.value.coBrandingLogoLoaded,
                        onCoBrandingLoaded = viewModel::notifyCoBrandingLogoLoaded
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
                    // Read here during composition because a composition local cannot be read
                    // inside the onClick lambdas below, which run outside composition.
                    val context = LocalContext.current
                    // Each link passes a build-time URL to onItemClicked. The first row sits 40dp
                    // below the version row, and the following rows are spaced 1dp apart.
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
            // Declared after the column so it is drawn on top of it, anchored to the bottom centre
            // of the full-size box.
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

    /**
     * Tracks the display event on every change from false to true. It also fires on first
     * composition if the view model already holds true, for example after a configuration change.
     * logoUrl is not a key, so a new URL while the flag stays true is not tracked again.
     */
    @Composable
    private fun CoBrandingLogoEffect(
        logoIsLoaded: Boolean,
        logoUrl: String?
    ) {
        LaunchedEffect(logoIsLoaded) {
            if (logoIsLoaded) {
                viewModel.trackEvent(EventNames.CO_BRANDING_LOGO_DISPLAYED, ParamNames.LOGO_URL, logoUrl)
            }
        }
    }

    /**
     * Shows the "copied" snackbar when the flag turns true. Any snackbar already on screen is
     * dismissed first, so the new one does not wait in the queue behind it.
     */
    @Composable
    private fun SnackBarEffect(
        shouldShowSnackbar: Boolean,
        snackbarHostState: SnackbarHostState
    ) {
        LaunchedEffect(shouldShowSnackbar) {
            if (shouldShowSnackbar) {
                snackbarHostState.currentSnackbarData?.dismiss()
                // showSnackbar suspends until the snackbar ends. If the effect is cancelled first,
                // for example because the composable leaves composition, the next lines do not run
                // and the flag stays true.
                val snackbarResult = snackbarHostState.showSnackbar(getString(R.string.about_version_copied_to_clipboard))
                // Resetting the flag to false lets a later copy set it to true again, and that
                // change restarts the effect; without the reset, repeated copies would show
                // nothing.
                if (snackbarResult == SnackbarResult.Dismissed) {
                    // copy keeps every other state field unchanged.
                    viewModel.viewState.value = viewModel.viewState.value.copy(
                        notifyVersionCopied = false
                    )
                }
            }
        }
    }
}

@Composable
public fun CopyrightText(modifier: Modifier) {
    Text(stringResource(R.string.copyright,
        Calendar.getInstance().get(Calendar.YEAR)), modifier, color = UnidroidTheme.colors.text().secondary,
        style = UnidroidTheme.typography.caption)
}

/**
 * The whole full-width box is the click target, at least 52dp tall. The label is limited to one
 * line, so longer text is cut off.
 */
@Composable
public fun ClickableItem(modifier: Modifier, text: String, onClick: () -> Unit) {
    Box(
        modifier.fillMaxWidth().defaultMinSize(minHeight = 52.dp)
            .clickable(onClick = onClick), contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text,
            color = UnidroidTheme.colors.text().primary,
            maxLines = 1,
            style = UnidroidTheme.typography.body
        )
    }
}

/**
 * The app logo is always pinned top-start. The divider and co-branding logo exist only for a
 * non-empty URL; with an empty URL, onCoBrandingLoaded is never called.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
public fun Logos(
    modifier: Modifier,
    coBrandingUrl: String,
    dividerVisible: Boolean,
    onCoBrandingLoaded: (Boolean) -> Unit
) {
    ConstraintLayout(modifier) {
        val (logo, divider, coBrandingLogo) = createRefs()
        Box(
            modifier = Modifier.constrainAs(logo) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
        ) {
            Image(
                painterResource(R.drawable.logo), stringResource(R.string.accessibility_app_logo),
                modifier = Modifier.testTag("appLogo"),
            )
        }

        if (coBrandingUrl.isNotEmpty()) {
            // The divider is 1dp wide and spans the logo's height minus 6dp at each end, so a 40dp
            // tall logo gives a 28dp divider. When it is hidden, only its alpha drops to 0, so its
            // space stays reserved and the layout does not shift when the image loads.
            Box(
                modifier = Modifier.testTag("coBrandingLogoDivider").constrainAs(divider) {
                    start.linkTo(logo.end, margin = 16.dp)
                    top.linkTo(logo.top, margin = 6.dp)
                    bottom.linkTo(logo.bottom, margin = 6.dp)

                    height = Dimension.fillToConstraints
                }.width(1.dp).background(
                    UnidroidTheme.colors.border().divider.copy(alpha = if (dividerVisible) 1f else 0f),
                    RectangleShape
                )
            )

            // Fills from 16dp past the divider to the parent's end and matches the app logo's
            // height, so the co-branding image is sized within that box.
            Box(
                modifier = Modifier.constrainAs(coBrandingLogo) {
                    start.linkTo(divider.end, margin = 16.dp)
                    top.linkTo(logo.top)
                    bottom.linkTo(logo.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.CenterStart
            ) {
                GlideImage(
                    model = coBrandingUrl,
                    stringResource(R.string.accessibility_cobranding_logo),
                    requestBuilderTransform = {
                        // Reports whether the co-branding logo could be loaded.
                        it.listener(object : RequestListener<Drawable> {
                            // Returning false tells Glide the failure was not handled here, so its
                            // normal error handling still runs.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                onCoBrandingLoaded.invoke(false)
                                return false
                            }

                            // Returning false lets Glide put the drawable into the target as
                            // usual; the listener only reports success.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                onCoBrandingLoaded.invoke(true)
                                return false
                            }
                        })
                    },
                    modifier = Modifier.testTag("coBrandingLogo").fillMaxSize()
                )
            }
        }

    }
}

/**
 * Only the copy icon is clickable, not the version text. The version name comes from the build
 * configuration.
 */
@Composable
public fun VersionRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier.testTag("versionNumber").padding(top = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(
                R.string.version, BuildConfig.VERSION_NAME
            ),
            color = UnidroidTheme.colors.text().secondary,
            maxLines = 3,
            style = UnidroidTheme.typography.body
        )

        Image(
            painterResource(R.drawable.ic_copy),
            stringResource(R.string.accessibility_copy),
            modifier = Modifier.testTag("versionCopy").padding(start = 8.dp).size(24.dp)
                .clickable(
                    onClick = onClick,
                ),
            colorFilter = ColorFilter.tint(UnidroidTheme.colors.icon().primary)
        )
    }
}
