/*
 * Renders the account screen as a Compose lazy list built from two presenters' observable states:
 * the profile presenter's view state and the presence presenter's state. Clicks go to presenter
 * methods, to ProfileScreenTransitions, or to the host activity's BaseFragment.ICallback, which
 * opens other fragments. Three effects turn state flags into Android dialogs kept in fields,
 * creating, replacing and clearing them as the state changes and closing them when the composition
 * goes away. The fragment is also the MVP view for errors, email and contact settings, and the
 * target of the theme SingleChoiceDialog, whose confirm and dismiss results feed back into the
 * profile presenter. Content reads the lateinit fields, so injection must run before the screen is
 * composed.
 */
package net.evvotec.sip.ui.fragments

import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.fragments.chats.ChatSettingsFragment
import net.evvotec.sip.ui.navigation.profile.ContactSettingsScreenCreator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.RequestManager
import com.daldevo.unidroid.common.component.avatar.Avatar
import com.daldevo.unidroid.common.component.avatar.AvatarContent
import com.daldevo.unidroid.common.component.avatar.AvatarIcon
import com.daldevo.unidroid.common.component.avatar.AvatarSize
import com.daldevo.unidroid.common.component.avatar.LocalGlideRequestManager
import com.daldevo.unidroid.common.component.divider.Divider
import com.daldevo.unidroid.core.theme.UnidroidTheme
import java.io.File
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.IDefaultProfileItemsClickListener
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.SingleChoiceDialog
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.ProfileScreenTransitions
import net.evvotec.sip.ui.mvp.views.IPresenceView
import net.evvotec.sip.ui.mvp.views.IProfileView
import net.evvotec.sip.ui.mvp.views.PresenceViewState
import net.evvotec.sip.ui.mvp.views.ThemeSwitcherConfig
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.extensions.showProgressDialog
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.TextUtil

/**
 * The presenters call back through the IPresenceView and IProfileView overrides below. The theme
 * dialog reports its result through the two SingleChoiceDialog callbacks.
 */
class ProfileFragment : BaseComposeFragment(), IPresenceView, IProfileView,
    SingleChoiceDialog.OnConfirmCallback, SingleChoiceDialog.OnCancelCallback {

    /**
     * Created through Moxy's annotation. Its state drives the status and tele-agent cards, and its
     * toggleTeleAgentLogin is the single entry point for signing in or out, from both the switch
     * and the error snackbar action.
     */
    @InjectPresenter
    lateinit var presencePresenter: PresencePresenter

    /**
     * Owns viewState, which Content reads on every recomposition and onDismissed overwrites to
     * clear the theme chooser.
     */
    @InjectPresenter
    lateinit var profilePresenter: ProfilePresenter

    /**
     * Provided to the Avatar only, through LocalGlideRequestManager in UserSettings.
     */
    @Inject
    lateinit var glideRequestManager: RequestManager

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so a click after detach
     * opens nothing.
     */
    private var callback: BaseFragment.ICallback? = null

    /**
     * Owned by ProgressEffect. The old dialog is canceled before a new one is stored, so the field
     * refers to at most one live dialog.
     */
    private var progressDialog: Dialog? = null
    /**
     * Same lifecycle as progressDialog, but driven by the tele-agent sign-in progress flag.
     */
    private var teleAgentProgressDialog: Dialog? = null

    /**
     * Last dialog built by ThemeSwitcherEffect. It is dismissed whenever the theme config changes,
     * including when the config changes to null.
     */
    private var themeSwitcherDialog: SingleChoiceDialog? = null

    @Inject
    lateinit var transitions: ProfileScreenTransitions
    private var itemsClickListener: IDefaultProfileItemsClickListener? = null

    @Composable
    override fun Content() {
        // remember keeps the same state holders across recompositions. Reading .value below picks
        // up the current state each time, and onDismissed writes through this same profile holder.
        val profileState = remember { profilePresenter.viewState }
        val teleAgentState = remember { presencePresenter.state }

        // Each effect is keyed by its argument, so its body runs again only when that value
        // changes, not on every recomposition.
        ProgressEffect(profileState.value.showProgress)
        ThemeSwitcherEffect(profileState.value.themeSwitcherConfig)
        // Only signInAsTeleAgentProgress keys the effect. Availability is read once, when progress
        // starts, to pick the message, and a later change while the dialog is up does not change
        // it.
        TeleAgentProgressEffect(
            teleAgentState.value.signInAsTeleAgentProgress,
            teleAgentState.value.isTeleAgentAvailable
        )

        // The cards appear in a fixed order: user header, status, tele-agent, services, general,
        // optional developer, footer.
        LazyColumn(
            modifier = Modifier
                .background(
                    color = UnidroidTheme.colors.background.surface,
                    shape = RectangleShape
                )
                .testTag("my_account_page_parent")
        ) {
            item {
                UserSettings(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    userName = profileState.value.userName,
                    userPosition = profileState.value.userPosition,
                    avatarUrl = profileState.value.avatar,
                    editable = profileState.value.isUserEditAvailable
                )
            }
            item {
                StatusSettings(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
                    presenceState = teleAgentState.value
                )
            }

            item {
                TeleAgentSettings(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 0.dp),
                    presenceState = teleAgentState.value
                )
            }

            item {
                ServiceSettings(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 12.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                    meeting = profileState.value.isMeetingSettingsAvailable,
                    fmFm = profileState.value.isFmFmSettingsAvailable,
                    agent = profileState.value.isAgentSettingsAvailable,
                    chat = profileState.value.isChatSettingsAvailable,
                )
            }

            // Each argument is used where its name points: title becomes the sync entry's
            // subtitle, count is a string resource id for the silent-mode subtitle, and subtitle
            // is the current theme name.
            item {
                GeneralSettings(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 12.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        ),
                    title = profileState.value.syncStatus,
                    count = profileState.value.silentModeRes,
                    subtitle = profileState.value.themeName
                )
            }

            // The developer card is added only when the flag is set, so the list has six or seven
            // items.
            if (profileState.value.isDeveloperSettingsAvailable) item {
                DeveloperSettings(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 12.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        )
                )
            }

            // This is the only card with bottom padding, which leaves space after the last card.
            item {
                FooterButtons(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 12.dp,
                            end = 8.dp,
                            bottom = 12.dp
                        )
                )
            }
        }
    }

    /**
     * Lays out a row with the avatar, a weighted name and position column, and an edit icon. A
     * null name or position is left out entirely, but an empty string is still drawn as an empty
     * line.
     */
    @Composable
    private fun UserSettings(
        modifier: Modifier,
        userName: String?,
        userPosition: String?,
        avatarUrl: String?,
        editable: Boolean
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The provider is scoped to the Avatar, so only it loads through the injected Glide
            // manager.
            CompositionLocalProvider(LocalGlideRequestManager provides glideRequestManager) {
                // A null or empty URL falls back to the External avatar icon. Any other string is
                // handed to the Url content as is.
                Avatar(
                    modifier = Modifier.testTag(tag = "avatar"),
                    content = if (!avatarUrl.isNullOrEmpty()) {
                        AvatarContent.Url(avatarUrl)
                    } else {
                        AvatarContent.Resource(AvatarIcon.External)
                    },
                    size = AvatarSize.L
                )
            }
            // weight(1f) takes the width the avatar and icon leave free, so long text is cut to
            // one ellipsized line instead of pushing the edit icon off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 8.dp)
            ) {
                if (userName != null) {
                    Text(
                        text = userName,
                        modifier = Modifier.testTag(tag = "user_name"),
                        style = UnidroidTheme.typography.header5,
                        color = UnidroidTheme.colors.text.text1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                if (userPosition != null) {
                    Text(
                        text = userPosition,
                        modifier = Modifier.testTag(tag = "user_position"),
                        style = UnidroidTheme.typography.paragraph1,
                        color = UnidroidTheme.colors.text.text3,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The icon is always drawn. When editable is false the click is disabled, so
            // openMyAccount is not called.
            Icon(
                painter = painterResource(id = 2131231622),
                contentDescription = "edit",
                modifier = Modifier
                    .clickable(enabled = editable, onClick = profilePresenter::openMyAccount)
                    .testTag(tag = "info_icon"),
                tint = UnidroidTheme.colors.icon.actionable2
            )
        }
    }

    /**
     * Builds the status card. The presence row appears only when isPresenceVisible and the mood
     * row only when isMoodVisible; with both off, the padded card background is still drawn with
     * nothing inside.
     */
    @Composable
    private fun StatusSettings(modifier: Modifier, presenceState: PresenceViewState) {
        val presenceStatus = presenceState.presenceStatus
        // The label is looked up only when both the status and its labelRes are non-null.
        // Otherwise the row shows an empty string and the fallback icon.
        val statusName = presenceStatus?.labelRes?.let { stringResource(it) }
        val presenceIcon = presenceStatus?.profileIconRes
        Column(
            modifier = modifier.background(
                color = UnidroidTheme.colors.background.card,
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            if (presenceState.isPresenceVisible) {
                ProfileListItem(
                    modifier = createTestTagPadding("presence_status_button"),
                    testTag = "presence_status_message",
                    text = statusName ?: "",
                    onClick = transitions::openUserStatus,
                    leadingIcon = {
                        val iconRes = presenceIcon ?: 2131232133
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = "presence",
                            modifier = Modifier.testTag(iconRes.toString())
                        )
                    }
                )
            }
            // The divider goes with the mood row, so it is drawn even when the presence row above
            // is hidden.
            if (presenceState.isMoodVisible) {
                Divider()
                // Only a null mood falls back to the resource string. An empty mood is shown as
                // empty text.
                ProfileListItem(
                    modifier = createTestTagPadding("mood_message_button"),
                    testTag = "mood_message_text",
                    text = presenceState.mood ?: stringResource(2132018243),
                    color = UnidroidTheme.colors.text.text3,
                    onClick = transitions::openUserMessageStatus,
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = 2131231622),
                            contentDescription = null
                        )
                    }
                )
            }
        }
    }

    /**
     * The toggle is always shown and checked reflects isTeleAgentAvailable. A click does not flip
     * it locally: the presenter decides what to do, and the new state comes back through
     * presencePresenter.state.
     */
    @Composable
    private fun TeleAgentSettings(modifier: Modifier, presenceState: PresenceViewState) {
        val presenceStatus = presenceState.ccPresenceStatus
        val statusName = presenceStatus?.labelRes?.let { stringResource(it) }
        val presenceIcon = presenceStatus?.profileIconRes
        Column(
            modifier = modifier.background(
                color = UnidroidTheme.colors.background.card,
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            ToggleSettingItem(
                modifier = Modifier.testTag(tag = "sign_as_agent_toggle"),
                label = stringResource(2132018161),
                checked = presenceState.isTeleAgentAvailable,
                enabled = true,
                onClick = {
                    presencePresenter.toggleTeleAgentLogin()
                }
            )
            // The call-center status row needs presence to be visible and the agent to be signed
            // in. Its click does nothing.
            if (presenceState.isPresenceVisible && presenceState.isTeleAgentAvailable) {
                ProfileListItem(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 14.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                    testTag = "cc_presence_status_message",
                    text = statusName ?: "",
                    onClick = {},
                    leadingIcon = {
                        val iconRes = presenceIcon ?: 2131232133
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = "presence",
                            modifier = Modifier.testTag(iconRes.toString())
                        )
                    }
                )
            }
        }
    }

    /**
     * Call settings and voicemail are always shown. Meeting, agent and FmFm rows are optional and
     * appear in that order, not the parameter order. Each optional row brings its own divider
     * after it, so no divider is left doubled or dangling.
     */
    @Composable
    private fun ServiceSettings(
        modifier: Modifier,
        meeting: Boolean,
        fmFm: Boolean,
        agent: Boolean,
        chat: Boolean
    ) {
        Column(
            modifier = modifier.background(
                color = UnidroidTheme.colors.background.card,
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            ProfileListItem(
                modifier = createTestTagPadding("call_settings_button"),
                text = stringResource(2132017331),
                onClick = transitions::openCallSettings,
            )
            Divider()
            if (meeting) {
                ProfileListItem(
                    modifier = createTestTagPadding("meeting_settings_button"),
                    text = stringResource(2132017361),
                    onClick = transitions::openMeetingSettings
                )
                Divider()
            }
            if (agent) {
                ProfileListItem(
                    modifier = createTestTagPadding("agent_settings_button"),
                    text = stringResource(2132018763),
                    onClick = transitions::openUserAgentSettings
                )
                Divider()
            }
            if (fmFm) {
                ProfileListItem(
                    modifier = createTestTagPadding("fmfm_settings_button"),
                    text = stringResource(2132017344),
                    onClick = transitions::openFmFmSettings
                )
                Divider()
            }
            ProfileListItem(
                modifier = createTestTagPadding("voicemail_button"),
                text = stringResource(2132018788),
                onClick = transitions::openVoiceMail
            )
            // Voicemail has no trailing divider, so the optional chat row puts its divider before
            // itself.
            if (chat) {
                Divider()
                // Opened through the host callback under a fixed tag, not through transitions. If
                // the fragment is detached, the click does nothing.
                ProfileListItem(
                    modifier = createTestTagPadding("chat_settings_button"),
                    text = stringResource(2132018754),
                    onClick = { callback?.openFragment(ChatSettingsFragment(), "ChatSettingsFragment") }
                )
            }
        }
    }

    @Composable
    private fun GeneralSettings(
        modifier: Modifier,
        title: String?,
        count: Int?,
        subtitle: String?
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = UnidroidTheme.colors.background.card,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            // The sync row opens its fragment through the host callback. Its subtitle is the sync
            // status passed in as title.
            TitleWithSubtitle(
                modifier = Modifier.testTag(tag = "sync_contacts_button"),
                title = stringResource(2132018474),
                subtitle = title,
                onClick = { callback?.openFragment(MobileContactsSyncSettingsFragment(), "MobileContactsSyncSettingsFragment") }
            )
            Divider()
            // A null resource id gives a null subtitle. Otherwise the id is resolved to text here
            // during composition.
            TitleWithSubtitle(
                modifier = Modifier.testTag(tag = "silent_mode_button"),
                testTag = "silent_mode_subtitle",
                title = stringResource(2132017386),
                subtitle = count?.let { stringResource(it) },
                onClick = transitions::openSilentMode
            )
            Divider()
            // The chooser itself appears through ThemeSwitcherEffect, once themeSwitcherConfig in
            // the profile state becomes non-null.
            TitleWithSubtitle(
                modifier = Modifier.testTag(tag = "theme_settings_button"),
                title = stringResource(2132017391),
                subtitle = subtitle,
                onClick = profilePresenter::switchTheme
            )
        }
    }

    @Composable
    private fun DeveloperSettings(modifier: Modifier) {
        Column(
            modifier = modifier.background(
                color = UnidroidTheme.colors.background.card,
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            // The developer screen is opened by the host through onOpenDeveloperSettings. This
            // fragment does not create it.
            ProfileListItem(
                modifier = createTestTagPadding("developer_settings_button"),
                text = stringResource(2132017696),
                onClick = { callback?.onOpenDeveloperSettings() }
            )
        }
    }

    @Composable
    private fun FooterButtons(modifier: Modifier) {
        Column(
            modifier = modifier.background(
                color = UnidroidTheme.colors.background.card,
                shape = RoundedCornerShape(16.dp)
            )
        ) {
            ProfileListItem(
                modifier = createTestTagPadding("send_feedback_button"),
                text = stringResource(2132017383),
                onClick = profilePresenter::sendFeedback
            )
            Divider()
            ProfileListItem(
                modifier = createTestTagPadding("about_button"),
                testTag = "about_button_text",
                text = stringResource(2132017323),
                onClick = {
                    callback?.openFragment(AboutFragment(), "AboutFragment")
                }
            )
            Divider()
            // The safe cast means nothing happens when the host activity is not a BaseActivity.
            ProfileListItem(
                modifier = createTestTagPadding("logout_button"),
                text = stringResource(2132017356),
                onClick = {
                    // 101 is the logout confirmation; the host activity handles its positive button.
                    (activity as? BaseActivity)?.showDialogFragment(101, Bundle())
                },
                color = UnidroidTheme.colors.text.danger1
            )
        }
    }

    /**
     * Turns showProgress into a real dialog. When it becomes true, any old dialog is canceled and
     * a new one is shown, with a callback that reports to progressDismissed. When it becomes
     * false, the dialog is canceled and the field is cleared.
     */
    @Composable
    private fun ProgressEffect(showProgress: Boolean) {
        LaunchedEffect(showProgress) {
            if (showProgress) {
                // Cancel first so a dialog already held in the field is never overwritten while
                // still on screen.
                progressDialog?.cancel()
                progressDialog = requireActivity().showProgressDialog(
                    2132017748,
                    true,
                    { profilePresenter.progressDismissed() }
                )
            } else {
                progressDialog?.cancel()
                progressDialog = null
            }
        }
        // Keyed by Unit, so this runs once per composition, and onDispose runs when Content leaves
        // it. This keeps the dialog from outliving the screen.
        DisposableEffect(Unit) {
            onDispose {
                // In Android, dismiss, unlike cancel, does not fire a dialog's cancel listener.
                // Leaving the screen therefore closes the dialog without going through the cancel
                // path.
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Same pattern as ProgressEffect, but with no callback. The message depends on availability
     * when progress turns on: for example, a false-to-true change with teleAgentAvailable true
     * picks 2132019025, and with false picks 2132019023.
     */
    @Composable
    private fun TeleAgentProgressEffect(
        showProgress: Boolean,
        teleAgentAvailable: Boolean
    ) {
        LaunchedEffect(showProgress) {
            if (showProgress) {
                teleAgentProgressDialog?.cancel()
                teleAgentProgressDialog = requireActivity().showProgressDialog(
                    if (teleAgentAvailable) 2132019025 else 2132019023,
                    false,
                    null
                )
            } else {
                teleAgentProgressDialog?.cancel()
                teleAgentProgressDialog = null
            }
        }
        DisposableEffect(Unit) {
            onDispose {
                teleAgentProgressDialog?.dismiss()
                teleAgentProgressDialog = null
            }
        }
    }

    /**
     * Keyed by config, so each new config first dismisses the previous dialog. A non-null config
     * builds a new chooser, while null just leaves the field null. Results come back to
     * onItemConfirmed and onDismissed because this fragment is set as the target.
     */
    @Composable
    private fun ThemeSwitcherEffect(config: ThemeSwitcherConfig?) {
        LaunchedEffect(config) {
            themeSwitcherDialog?.dismiss()

            themeSwitcherDialog = config?.let {
                val dialogConfig = SingleChoiceDialog.Config()
                dialogConfig.requestKey = "ThemeSwitcherDialog"
                dialogConfig.titleResId = 2132017837
                // Null names become empty strings. The list keeps its length, so currentThemeIndex
                // still points to the same theme: [null, "Dark"] becomes ["", "Dark"], and index 1
                // is still "Dark".
                dialogConfig.items = ArrayList(it.themeNames.map { name -> name.orEmpty() })
                dialogConfig.checkedItem = it.currentThemeIndex
                SingleChoiceDialog().apply {
                    // The config travels in the fragment arguments under "config". Fragment
                    // arguments are restored when the dialog is recreated.
                    arguments = Bundle().apply { putParcelable("config", dialogConfig) }
                    val targetFragment = this@ProfileFragment
                    setTargetFragment(targetFragment, 0)
                    // Prefer the target fragment's manager, fall back to the activity's one
                    val manager = targetFragment.fragmentManager
                        ?: targetFragment.activity?.supportFragmentManager
                    // If neither manager is available, the dialog is never added, though it is
                    // still stored in themeSwitcherDialog.
                    manager?.beginTransaction()
                        ?.add(this, "SingleChoiceDialog")
                        ?.commit()
                }
            }
        }
    }

    override fun updatePresence(status: UiPresenceStatus) {
        //stub
    }

    override fun updateMoodMessage(text: String) {
        //stub
    }

    override fun setMoodVisibility(visible: Boolean) {
        //stub
    }

    override fun setPresenceVisibility(visible: Boolean) {
        //stub
    }

    /**
     * signIn chooses between the two error messages. The snackbar action calls
     * toggleTeleAgentLogin again, the same call the switch makes, so it retries the same action.
     */
    override fun showTeleAgentError(signIn: Boolean) {
        val errorMessage: String =
            if (signIn) getString(2132019022) else getString(2132019024)
        val snackBarHelper = SnackBarHelper(errorMessage, 0)
        snackBarHelper.actionResId = 2132018229
        snackBarHelper.actionListener = View.OnClickListener { presencePresenter.toggleTeleAgentLogin() }
        snackBarHelper.showSnackbar(view)
    }

    override fun injectDependencies(): Boolean {
        val component = getComponent(ProfileComponent::class.java) ?: return false
        component.injectProfileFragment(this)
        return true
    }

    /**
     * The host must implement BaseFragment.ICallback. A failed cast is rethrown as a
     * ClassCastException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = try {
            context as BaseFragment.ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BaseFragment.ICallback and PermissionActivity")
        }
    }

    /**
     * Asks transitions to close the screen and returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        transitions.closeScreen()
        return false
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Runs on every resume, so the title comes back when the user returns from a screen opened on
     * top of this one.
     */
    override fun onResume() {
        super.onResume()
        setActivityTitle(2132019103)
    }

    /**
     * The tag is ignored. Clearing themeSwitcherConfig changes the effect key to null, which
     * dismisses the stored dialog. Without this, a later config equal to the old one would not
     * count as a key change, and the chooser would not open again.
     */
    override fun onDismissed(tag: String) {
        val viewState = profilePresenter.viewState
        viewState.value = viewState.value.copy(
            themeSwitcherConfig = null
        )
    }

    /**
     * The selection is an index into the themeNames list built in ThemeSwitcherEffect and is
     * passed on unchanged. The tag is ignored.
     */
    override fun onItemConfirmed(selection: Int, tag: String) {
        profilePresenter.selectTheme(selection)
    }

    /**
     * Without logs, the ready-made email intent is used. With logs, an ACTION_SEND intent carries
     * the recipient, optional subject and body, and the file as a stream. If either path fails to
     * start an activity, a toast is shown.
     */
    override fun showEmail(to: String, subject: String, text: String, attachedLogs: File?) {
        val activity = requireActivity()
        if (attachedLogs == null) {
            if (IntentUtils.startActivitySafely(
                    activity,
                    IntentUtils.createEmailIntent(to, subject, text)
                )
            ) return

            ToastExt.showToast(activity, 2132018551, 1)
            return
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        // Subject and body extras are added only when TextUtil reports them as non-empty. The
        // recipient is always added, as a one-element array.
        if (!TextUtil.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (!TextUtil.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        // The authority is the package name plus ".fileprovider". FileProvider.getUriForFile
        // throws IllegalArgumentException if the file is not under a path configured for that
        // authority.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", attachedLogs))
        if (IntentUtils.startActivitySafely(activity, intent)) return

        ToastExt.showToast(activity, 2132018551, 1)
    }

    /**
     * ContactSettingsScreenCreator builds the Intent for the given virtual number, and the screen
     * is started as a separate activity.
     */
    override fun showContactSettings(virtualNumber: String) {
        startActivity(ContactSettingsScreenCreator(virtualNumber).create(requireContext()))
    }

    /**
     * Hands the current message, which may be null, to transitions to open the mood input screen.
     */
    fun openMoodMessageInput(message: String?) {
        transitions.openInputMoodMessage(message)
    }

    companion object
}
