/*
 * Builds the app's main screen. A toolbar shows the avatar, the presence icon and a connection
 * spinner. A suggestions fragment sits on top. A pager of sections is switched only from the
 * bottom navigation bar, and a floating action button and several status bars complete the screen.
 * Four presenters drive the screen through the view interfaces it implements. The fragment carries
 * out their commands on its views and passes back presses, dialog callbacks, activity results and
 * host events on to the pager's child fragments. initUi runs each setup step once, and the three
 * constraint sets built in setupNavigationBar must exist before any bar is shown or hidden.
 */
package net.evvotec.sip.ui.fragments.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.ProvidePresenterTag
import com.bumptech.glide.RequestManager
import com.google.android.material.navigation.NavigationBarView
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentMainBinding
import net.evvotec.sip.databinding.TopBarBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.component.adapters.main.SectionsPagerAdapter
import net.evvotec.sip.ui.component.util.applyThemeSignature
import net.evvotec.sip.ui.widgets.BottomNavigationView
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonMode
import net.evvotec.sip.ui.dialogs.AppRatingDialog
import net.evvotec.sip.ui.dialogs.BatteryOptimizationsDialog
import net.evvotec.sip.ui.dialogs.CallPermissionsDisabledDialog
import net.evvotec.sip.ui.dialogs.NotificationsDisabledDialog
import net.evvotec.sip.ui.dialogs.ReleaseNotesDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.ContactsFragment
import net.evvotec.sip.ui.fragments.IListRefreshFragment
import net.evvotec.sip.ui.fragments.SuggestionsPagerFragment
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.BatteryOptimizationsBarContent
import net.evvotec.sip.ui.mvp.model.presence.CallPermissionsDisabledBarContent
import net.evvotec.sip.ui.mvp.model.presence.DndBarContent
import net.evvotec.sip.ui.mvp.model.presence.DndExBarContent
import net.evvotec.sip.ui.mvp.model.presence.NotificationDisabledBarContent
import net.evvotec.sip.ui.mvp.model.presence.ScheduledSilentBarContent
import net.evvotec.sip.ui.mvp.model.presence.SimpleSilentBarContent
import net.evvotec.sip.ui.mvp.model.presence.TopBarContent
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.IpsConnectionPresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter.TopBarClickAction
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter
import net.evvotec.sip.ui.mvp.views.IIpsConnectionView
import net.evvotec.sip.ui.mvp.views.IPresenceView
import net.evvotec.sip.ui.mvp.views.main.IMainView
import net.evvotec.sip.ui.mvp.views.main.IReleaseNotesView
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.extensions.currentLocale
import net.evvotec.sipdata.utils.time.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class MainFragment : BaseFragment(R.layout.fragment_main), IMainView, IIpsConnectionView, IPresenceView,
    IReleaseNotesView, ReleaseNotesDialog.Listener {

    @Inject
    lateinit var glideRequestManager: RequestManager

    @Inject
    lateinit var mainSections: MainSections

    @Inject
    lateinit var messagingSmartRouter: MessagingSmartRouter

    @InjectPresenter
    lateinit var mainFragmentPresenter: MainFragmentPresenter

    @InjectPresenter
    lateinit var releaseNotesPresenter: ReleaseNotesPresenter

    @InjectPresenter
    lateinit var ipsConnectionPresenter: IpsConnectionPresenter

    @InjectPresenter
    lateinit var presencePresenter: PresencePresenter

    /**
     * Created in setupViewPager and null before it. Every lookup of a pager child goes through
     * safe calls and falls back to a no-op or to super when it is null.
     */
    private var sectionsPagerAdapter: SectionsPagerAdapter? = null

    /**
     * The current section's title, set by the presenter. updateTitle shows it only while
     * overriddenTitle is empty.
     */
    private var originTitle: CharSequence = ""

    /**
     * A non-empty value takes precedence over originTitle. The empty string means no override,
     * which is why clearOverriddenTitle resets to it.
     */
    private var overriddenTitle: CharSequence = ""

    /**
     * The last value the presence presenter asked for. updatePresenceVisibility still hides the
     * icon while the connection spinner is shown.
     */
    private var isPresenceVisible = false

    /**
     * The three sets are lateinit and only assigned in setupNavigationBar, so hiding or showing
     * bars before initUi throws.
     */
    private lateinit var defaultBarsConstraintSet: ConstraintSet

    private lateinit var navigationAndTopBarsHiddenConstraintSet: ConstraintSet

    private lateinit var navigationBarHiddenConstraintSet: ConstraintSet

    private val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    /**
     * One transition shared by all three bar methods, so hiding and showing animate the same way,
     * easing in and out over 120 ms.
     */
    private val hideBarsAnimationTransition = ChangeBounds().apply {
        duration = NAVIGATION_ANIMATION_DURATION_MS
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun injectDependencies(): Boolean {
        val component = getComponent(MainComponent::class.java) ?: return false
        component.injectMainFragment(this)
        return true
    }

    @ProvidePresenter
    fun provideMainPresenter(): MainFragmentPresenter = MainFragmentPresenter(
        getComponent(MainComponent::class.java)
    )

    @ProvidePresenter
    fun provideIpsConnectionPresenter(): IpsConnectionPresenter = IpsConnectionPresenter(
        userComponent
    )

    /**
     * Stores the connection presenter under a tag unique to this fragment instead of the default
     * one.
     */
    @ProvidePresenterTag(presenterClass = IpsConnectionPresenter::class)
    fun provideIpsConnectionPresenterTag(): String = "IpsConnectionPresenterMainFragment"

    /**
     * The presenter starts with a null jid: the user's jid arrives asynchronously, and
     * setCurrentUserJid fills it in once mainFragmentPresenter has it.
     */
    @ProvidePresenter
    fun providePresencePresenter(): PresencePresenter {
        return PresencePresenter(
            userComponent,
            null,
            false
        )
    }

    /**
     * Same purpose as the connection tag: this fragment keeps its own presence presenter instance.
     */
    @ProvidePresenterTag(presenterClass = PresencePresenter::class)
    fun providePresencePresenterTag(): String = "PresencePresenterMainFragment"

    @ProvidePresenter
    fun provideReleaseNotesPresenter(): ReleaseNotesPresenter = ReleaseNotesPresenter(
        getComponent(MainComponent::class.java)
    )

    /**
     * Order matters: the pager adapter must exist before setupContent selects a section, and the
     * constraint sets are built in setupNavigationBar before anything hides bars.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupTopFragment()
        setupViewPager()
        setupNavigationBar()
        setupContent()
        setupFloatingActionButton()
        clearOverriddenTitle()
        // When the messaging section opens or closes a nested screen, its visibility is recorded,
        // nested state refreshed, and the state of whichever section is current in the history
        // re-applied.
        messagingSmartRouter.onNestedScreenVisibilityChanged = { visible ->
            with(mainFragmentPresenter) {
                nestedScreenVisibility["MessagingFragment"] = visible
                refreshNestedScreenState()
                navigationHistory.current()?.let { tag ->
                    refreshSectionState(mainSections.indexOfId(getNavigationItemId(tag)))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback, which captures this fragment and its presenter, so the router no
        // longer calls into a destroyed fragment.
        messagingSmartRouter.onNestedScreenVisibilityChanged = null
    }

    override val isActionBarTitleEnabled: Boolean
        get() = false

    /**
     * Three tiers. The visible pager child may consume the press first. Otherwise the last history
     * entry is removed and, if current() still yields a tag, that section is selected and true
     * returned. Failing both, the default handling runs.
     */
    override fun onBackPressed(): Boolean {
        binding.addButton
        return when {
            // The page is looked up by the pager's current position among weak references. A
            // collected reference, or a child that is not a BaseFragment, gives null, which is not
            // true, so the next tier runs.
            sectionsPagerAdapter?.fragmentRefs?.get(binding.pager.currentItem)?.get()
                ?.let { currentFragment -> (currentFragment as? BaseFragment)?.onBackPressed() } == true -> true
            with(mainFragmentPresenter) {
                // Drops the current history entry and selects the previous section, if there is one
                navigationHistory.apply {
                    current()
                    if (tags.isNotEmpty()) {
                        tags.removeAt(tags.size - 1)
                    }
                }.current()?.let {
                    viewState.setNavigationItemSelected(getNavigationItemId(it))
                    true
                } ?: false
            } -> true
            else -> super.onBackPressed()
        }
    }

    /**
     * Dialog results go to the visible pager child first. super is used only when that yields
     * null, so a child returning false is returned as false and super is not consulted.
     */
    override fun onDismiss(dialogFragment: DialogFragment, requestCode: Int): Boolean =
        sectionsPagerAdapter?.fragmentRefs?.get(binding.pager.currentItem)?.get()
            ?.let { currentFragment ->
                (currentFragment as? BaseFragment)?.onDismiss(dialogFragment, requestCode)
            } ?: super.onDismiss(dialogFragment, requestCode)

    override fun onNegativeButton(dialogFragment: DialogFragment, requestCode: Int): Boolean =
        sectionsPagerAdapter?.fragmentRefs?.get(binding.pager.currentItem)?.get()
            ?.let { currentFragment ->
                (currentFragment as? BaseFragment)?.onNegativeButton(dialogFragment, requestCode)
            } ?: super.onNegativeButton(dialogFragment, requestCode)

    override fun onPositiveButton(dialogFragment: DialogFragment, requestCode: Int): Boolean =
        sectionsPagerAdapter?.fragmentRefs?.get(binding.pager.currentItem)?.get()
            ?.let { currentFragment ->
                (currentFragment as? BaseFragment)?.onPositiveButton(dialogFragment, requestCode)
            } ?: super.onPositiveButton(dialogFragment, requestCode)

    /**
     * Tells the presenter on every start, not just the first, so it can re-evaluate its state each
     * time the screen returns.
     */
    override fun onStart() {
        super.onStart()

        mainFragmentPresenter.apply {
            onViewDisplayed()
        }
    }

    override fun onReleaseNotesClosed(releaseNotes: ReleaseNotes) {
        releaseNotesPresenter.onReleaseNotesClosed(releaseNotes)
    }

    /**
     * Does nothing if the meetings page was never created or its reference was collected.
     */
    fun onMeetingModuleEvent(navigationData: MeetingIntentParser.NavigationData) {
        (sectionsPagerAdapter?.let { it.fragmentRefs[it.mainSections.indexOfTag("MeetingsFragment")] }?.get()
                as? MeetingsFragment)?.onMeetingModuleEvent(navigationData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skipped once detached. Otherwise the result is passed to every child fragment, pager
        // pages and the suggestions fragment alike, and each decides by request code whether it
        // applies.
        if (!isFragmentAttached) return
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The contacts page reacts first, then the presenter re-checks call and notification
     * permissions, which can show or hide their top bars.
     */
    fun onPermissionRequestCompleted() {
        (sectionsPagerAdapter?.let {
            it.fragmentRefs[it.mainSections.indexOfTag("ContactsFragment")]
        }?.get() as? ContactsFragment)?.onPermissionRequestCompleted()

        mainFragmentPresenter.checkCallPermissions()
        mainFragmentPresenter.checkNotificationPermissions()
    }

    fun onVoicemailsInfoChanged(voicemailsServiceInfo: VoicemailsServiceInfo) {
        mainFragmentPresenter.updateVoicemailsInfo(voicemailsServiceInfo)
    }

    /**
     * Records the meetings section's nested visibility, then refreshes first the bars and then the
     * state of the section the history marks as current. Nothing is refreshed when the history
     * yields no tag.
     */
    fun onNestedMeetingScreenVisible(visible: Boolean) {
        mainFragmentPresenter.nestedScreenVisibility["MeetingsFragment"] = visible
        mainFragmentPresenter.navigationHistory.also { navigationHistory ->
            navigationHistory.current()?.let { tag ->
                mainFragmentPresenter.refreshSectionBars(
                    mainFragmentPresenter.mainSections.indexOfId(mainFragmentPresenter.getNavigationItemId(tag))
                )
            }
            navigationHistory.current()?.let { tag ->
                mainFragmentPresenter.refreshSectionState(
                    mainFragmentPresenter.mainSections.indexOfId(mainFragmentPresenter.getNavigationItemId(tag))
                )
            }
        }
    }

    /**
     * While action mode is active, only the navigation bar is pushed off screen and the top bars
     * stay put.
     */
    fun onActionModeActive() {
        with(mainFragmentPresenter) {
            viewState.hideNavigationBar()
            viewState.hideFloatingActionButton()
        }
    }

    /**
     * Restores the default constraint set, which brings back both the navigation bar and any top
     * bars moved away, together with the button.
     */
    fun onActionModeInactive() {
        with(mainFragmentPresenter) {
            viewState.showNavigationAndTopBars()
            viewState.showFloatingActionButton()
        }
    }

    /**
     * Takes precedence over the section title until clearOverriddenTitle runs.
     */
    fun overrideTitle(title: String) {
        overriddenTitle = title
        updateTitle()
    }

    override fun updateFragmentTitle(titleText: CharSequence) {
        originTitle = titleText
        updateTitle()
    }

    override fun clearOverriddenTitle() {
        overriddenTitle = ""
        updateTitle()
    }

    /**
     * Posted so it runs after the pager applies any pending page change. Only the page at
     * currentItem gets an options menu. For example, with currentItem 2, only the reference at key
     * 2 gets true and every other page gets false.
     */
    override fun invalidateMenu() {
        binding.pager.post {
            sectionsPagerAdapter?.let { adapter ->
                val currentItem = binding.pager.currentItem
                for ((position, fragmentRef) in adapter.fragmentRefs) {
                    fragmentRef.get()?.setHasOptionsMenu(currentItem == position)
                }
            }
        }
    }

    override fun setAppTitleShown(isShown: Boolean) {
    }

    override fun setTitleShown(visible: Boolean, titleText: CharSequence) {
    }

    /**
     * The drawable is started or stopped only when its running state differs, so repeated calls
     * are harmless. Presence visibility is then recomputed because the spinner and the presence
     * icon never show together.
     */
    override fun setConnectingTitleShown(isShown: Boolean) {
        binding.toolbar.toolbarConnectionProgress.apply {
            isVisible = isShown
            val drawable = animatedDrawable
            if (isShown && !drawable.isRunning) {
                start()
            } else if (!isShown && drawable.isRunning) {
                stop()
            }
        }
        updatePresenceVisibility()
    }

    override fun setPresenceVisibility(isPresent: Boolean) {
        isPresenceVisible = isPresent
        updatePresenceVisibility()
    }

    override fun setMoodVisibility(isPresent: Boolean) = Unit

    /**
     * Presence is reloaded only when the presenter is injected and the profile's jid differs from
     * the one it holds. The avatar is loaded regardless, circle-cropped, with the default contact
     * image as placeholder.
     */
    override fun showProfile(data: ProfileData) {
        presencePresenter.apply {
            if (isInjected && !TextUtil.isEqual(userJid, data.jid)) {
                userJid = data.jid
                loadPresence()
            }
        }
        glideRequestManager
            .load(data.photoUri)
            .applyThemeSignature(requireContext())
            .placeholder(R.drawable.ic_avatar_contact_default)
            .circleCrop()
            .into(binding.toolbar.actionIcon)
    }

    override fun showFloatingActionButton() {
        binding.addButton.show()
    }

    override fun hideFloatingActionButton() {
        binding.addButton.hide()
    }

    /**
     * Off work, vacationing, out sick and DND put the mode bar up with a clear-status click. DND
     * uses DndBarContent and the other three DndExBarContent. Any other status hands the current
     * silent mode event back to the presenter, which decides what the mode bar shows.
     */
    override fun updatePresence(presenceStatus: UiPresenceStatus) {
        binding.toolbar.toolbarPresenceIcon.apply {
            setImageResource(presenceStatus.getProfileIconRes())
            contentDescription = resources.getString(presenceStatus.getLabelRes())
        }
        mainFragmentPresenter.apply {
            if (presenceStatus == UiPresenceStatus.OFF_WORK
                || presenceStatus == UiPresenceStatus.VACATIONING
                || presenceStatus == UiPresenceStatus.OUT_SICK
                || presenceStatus == UiPresenceStatus.DND
            ) {
                viewState.showTopBar(
                    if (presenceStatus == UiPresenceStatus.DND)
                        DndBarContent(presenceStatus.getLabelRes())
                    else
                        DndExBarContent(presenceStatus.getLabelRes()),
                    TopBarClickAction.CLEAR_STATUS
                )
            } else {
                interactor.currentSilentModeEvent.apply {
                    handleSilentModeEvent(this)
                }
            }
        }
    }

    override fun updateMoodMessage(moodMessage: String) = Unit //Do nothing

    /**
     * Same guard as showProfile: no reload when not injected or when the jid is unchanged.
     */
    override fun setCurrentUserJid(jid: String) {
        presencePresenter.apply {
            if (isInjected && !TextUtil.isEqual(userJid, jid)) {
                userJid = jid
                loadPresence()
            }
        }
    }

    override fun requestPresence() {
        presencePresenter.apply {
            if (isInjected) {
                loadPresence()
            }
        }
    }

    /**
     * The title is taken from the menu item before the selection changes. An id with no item, or
     * an item with no title, leaves the title as it was.
     */
    override fun setNavigationItemSelected(@IdRes id: Int) {
        binding.bottomNavigation.apply {
            menu.findItem(id)?.title?.also {
                mainFragmentPresenter.viewState.updateFragmentTitle(it)
            }
            selectedItemId = id
        }
    }

    override fun showContentFragment(index: Int) {
        // false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(index, false)
    }

    /**
     * Resolves a section tag to its navigation item, selects it, and then refreshes which page
     * owns the options menu.
     */
    fun showContentFragment(tag: String?) {
        with(mainFragmentPresenter) {
            viewState.setNavigationItemSelected(getNavigationItemId(tag))
            viewState.invalidateMenu()
        }
    }

    override fun setFloatingButtonMode(mode: FloatingActionButtonMode) =
        binding.addButton.setMode(mode)

    override fun hideChatCreationOptions() {
        binding.addButton
    }

    /**
     * Nothing starts without a context. Group MMS creation needs both feature flags and
     * isSmsEnabled. skip_chat_creation is true whenever chats cannot be created. SINGLE_TOP with
     * CLEAR_TOP reuses an existing instance of CreateChatActivity instead of stacking another.
     */
    override fun startChatCreation() {
        context?.let { context ->
            mainFragmentPresenter.apply {
                val isGroupMmsChannelCreationEnabled =
                    chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.groupMms.groupMmsSendingAndroid")
                            && chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.sms") && isSmsEnabled
                val shouldSkipChatCreation = !chatFeaturesHelper.canCreateChats()

                context.startActivity(
                    Intent(context, CreateChatActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("skip_chat_creation", shouldSkipChatCreation)
                        putExtra(
                            "group_mms_channel_creation_enabled",
                            isGroupMmsChannelCreationEnabled
                        )
                    }
                )
            }
        }
    }

    override fun openSilentModeSettings() =
        startActivity(
            Intent(context, ProfileActivity::class.java).putExtra(
                "extra_open_fragment", 5
            )
        )

    /**
     * The context check means no badge is drawn while the fragment is detached.
     */
    override fun showCounterBadge(tab: Int, count: Int) {
        context?.also {
            showCounterBadge(tab, count, warning = false)
        }
    }

    override fun showWarningCounterBadge(tab: Int, count: Int) {
        context?.also {
            showCounterBadge(tab, count, warning = true)
        }
    }

    /**
     * Zeroing the stored count also stops setHasUnreadCompanySmsChats from redrawing the badge
     * afterwards.
     */
    override fun hideCounterBadge(tab: Int) {
        binding.bottomNavigation.apply {
            badgeCounts[tab] = 0
            findItemView(tab)?.let { findBadgeView(it) }?.visibility = View.GONE
        }
    }

    /**
     * The shape is always stored, but the badge is redrawn only if the messaging item has a
     * positive count. For example, with count 3 and unread chats, a hexagon badge showing 3 is
     * redrawn at once. With count 0, only the shape is recorded.
     */
    override fun setHasUnreadCompanySmsChats(hasUnreadChats: Boolean) {
        val messagingId = mainSections.getIdByTag("MessagingFragment")
        val shape = if (hasUnreadChats) BottomNavigationView.BadgeShape.HEXAGON
        else BottomNavigationView.BadgeShape.CIRCLE
        binding.bottomNavigation.apply {
            badgeShapes[messagingId] = shape
            val count = badgeCounts.getOrDefault(messagingId, 0)
            if (count > 0) {
                showBadge(messagingId, count, false)
            }
        }
    }

    override fun showAppRatingDialog() {
        AppRatingDialog.Builder(this, activity).show()
    }

    override fun openCallPermissionsDisabledDialog(packageName: String) {
        CallPermissionsDisabledDialog.Builder(this, packageName).show()
    }

    override fun openNotificationsDisabledDialog(packageName: String) {
        NotificationsDisabledDialog.Builder(this, packageName).show()
    }

    override fun openBatteryOptimizationsDialog(packageName: String) {
        BatteryOptimizationsDialog.Builder(this, packageName).show()
    }

    /**
     * Each hide clears the bar's click listener before hiding it.
     */
    override fun hideModeBar() =
        hideTopBar(binding.modeBar)

    override fun hideBatteryOptimizationsBar() =
        hideTopBar(binding.batteryOptimizationsBar)

    override fun hideCallPermissionsDisabledBar() =
        hideTopBar(binding.callPermissionsDisabledBar)

    override fun hideNotificationsDisabledBar() =
        hideTopBar(binding.notificationsDisabledBar)

    /**
     * Only acts when the host activity implements ICallback; otherwise the request is dropped.
     */
    override fun openDialPad(v: View) {
        val activity = activity
        if (activity is ICallback) {
            activity.openDialPad(v)
        }
    }

    override fun openProfile() =
        with(requireContext()) {
            startActivity(Intent(this, ProfileActivity::class.java))
        }

    fun setMeetingDisconnected(isDisconnected: Boolean) {
        mainFragmentPresenter.isMeetingDisconnected = isDisconnected
    }

    /**
     * Skipped when detached. The content type picks which of the four bars is filled. The subtitle
     * is either a formatted expiry time or a fixed string, and the title is hidden when the
     * content reports -1 instead of a resource. The bar is then shown and its click action bound.
     */
    override fun showTopBar(topBarContent: TopBarContent, topBarAction: TopBarClickAction) {
        context?.let {
            with(getTopBarBinding(topBarContent)) {
                iconImage.setImageResource(topBarContent.getIconResId())
                actionText.text = topBarContent.getText(it)
                when (topBarContent) {
                    is ScheduledSilentBarContent -> {
                        // The end time is read in UTC, as the schedule screen stores and shows it,
                        // in the device's clock format.
                        // For example, 18:30 shows as "18:30" in 24-hour mode and "06:30 PM"
                        // otherwise.
                        subtitleText.text = getString(
                            R.string.silent_mode_top_bar_subtitle_template,
                            SimpleDateFormat(
                                if (android.text.format.DateFormat.is24HourFormat(it)) "HH:mm" else "hh:mm a",
                                it.currentLocale()
                            ).apply {
                                timeZone = java.util.TimeZone.getTimeZone("UTC")
                            }.format(
                                Date(topBarContent.expiresAt)
                            )
                        )
                    }
                    else -> {
                        subtitleText.setText(topBarContent.getDescriptionResId())
                    }
                }
                if (topBarContent.getTitleResId() == -1) {
                    titleText.isGone = true
                } else {
                    titleText.apply {
                        setText(topBarContent.getTitleResId())
                        setTextColor(topBarContent.getTextColor(it))
                        isGone = false
                    }
                }
                root.apply {
                    setBackgroundColor(topBarContent.getBackgroundColor(it))
                    isVisible = true
                }
                handleTopBarClick(this, topBarAction)
            }
        }
    }

    /**
     * Anchored to the bottom navigation so the snackbar appears above it. Always reports the
     * snackbar as handled.
     */
    override fun showSnackBar(snackBarHelper: SnackBarHelper): Boolean {
        snackBarHelper.apply {
            anchorViewId = binding.bottomNavigation.id
            show(binding.root)
        }
        return true
    }

    override fun hideNavigationBar() {
        // The delayed transition must begin before applyTo, so the constraint change is animated
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(binding.root, hideBarsAnimationTransition)
        navigationBarHiddenConstraintSet.applyTo(binding.root)
    }

    override fun hideNavigationAndTopBars() {
        TransitionManager.beginDelayedTransition(binding.root, hideBarsAnimationTransition)
        navigationAndTopBarsHiddenConstraintSet.applyTo(binding.root)
    }

    override fun showNavigationAndTopBars() {
        TransitionManager.beginDelayedTransition(binding.root, hideBarsAnimationTransition)
        defaultBarsConstraintSet.applyTo(binding.root)
    }

    override fun showTeleAgentError(
        signIn: Boolean,
    ) {
        // Do nothing
    }

    /**
     * Hides the meetings item in the menu; it does not remove it.
     */
    override fun setMeetingsTabVisibility(visible: Boolean) {
        val meetingsTabId = mainSections.getIdByTag("MeetingsFragment")
        binding.bottomNavigation.menu.findItem(meetingsTabId).isVisible = visible
    }

    override fun showReleaseNotes(releaseNotes: ReleaseNotes) {
        ReleaseNotesDialog.Builder(this, releaseNotes).show()
    }

    override fun refreshContentFragment(index: Int) {
        // Posted so the refresh runs after pending pager work. A page that is missing or does not
        // support list refresh is ignored.
        binding.pager.post {
            refreshContentFragmentAt(index)
        }
    }

    fun updateStatesOfCalls(statesOfCalls: List<CallState>) {
        (sectionsPagerAdapter?.let {
            it.fragmentRefs[it.mainSections.indexOfTag("ContactsFragment")]
        }?.get() as? ContactsFragment)?.updateStatesOfCalls(statesOfCalls)
    }

    private fun refreshContentFragmentAt(index: Int) =
        when (val fragment = sectionsPagerAdapter?.fragmentRefs?.get(index)?.get()) {
            is IListRefreshFragment -> fragment.refreshList()
            else -> Unit
        }

    private fun showCounterBadge(tab: Int, count: Int, warning: Boolean) {
        binding.bottomNavigation.showBadge(tab, count, warning)
    }

    /**
     * The four silent-mode and DND content types all share the mode bar. The other three types
     * each have their own bar, so showing one silent state replaces another.
     */
    private fun getTopBarBinding(topBarContent: TopBarContent) =
        when (topBarContent) {
            is SimpleSilentBarContent,
            is ScheduledSilentBarContent,
            is DndBarContent,
            is DndExBarContent -> binding.modeBar
            is BatteryOptimizationsBarContent -> binding.batteryOptimizationsBar
            is CallPermissionsDisabledBarContent -> binding.callPermissionsDisabledBar
            is NotificationDisabledBarContent -> binding.notificationsDisabledBar
        }

    /**
     * The listener is cleared first, so a hidden bar cannot trigger its old action.
     */
    private fun hideTopBar(binding: TopBarBinding) {
        handleTopBarClick(binding, TopBarClickAction.NO_ACTION)
        binding.root.isVisible = false
    }

    /**
     * NO_ACTION removes any listener. Otherwise the click is dispatched through the presenter each
     * time it happens. Clearing status is added to the presenter's subscriptions, and its result
     * and errors are ignored.
     */
    private fun handleTopBarClick(
        binding: TopBarBinding,
        topBarAction: TopBarClickAction,
    ) {
        if (topBarAction == TopBarClickAction.NO_ACTION) {
            binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener {
                mainFragmentPresenter.apply {
                    when (topBarAction) {
                        TopBarClickAction.NO_ACTION -> Unit
                        TopBarClickAction.CLEAR_STATUS -> {
                            addSubscription(interactor.clearStatus().subscribe({ }, { }))
                        }
                        TopBarClickAction.OPEN_SILENT_MODE_SETTINGS -> viewState.openSilentModeSettings()
                        TopBarClickAction.OPEN_BATTERY_OPTIMIZATIONS_DIALOG -> viewState.openBatteryOptimizationsDialog(
                            interactor.appPackage
                        )
                        TopBarClickAction.OPEN_NOTIFICATIONS_DISABLED_DIALOG -> viewState.openNotificationsDisabledDialog(
                            interactor.appPackage
                        )
                        TopBarClickAction.OPEN_CALL_PERMISSIONS_DISABLED_DIALOG -> viewState.openCallPermissionsDisabledDialog(
                            interactor.appPackage
                        )
                    }
                }
            }
        }
    }

    /**
     * The toolbar and the suggestions container are always shown or hidden together.
     */
    override fun setToolbarVisible(isVisible: Boolean) {
        binding.toolbar.root.isVisible = isVisible
        binding.topFragment.isVisible = isVisible
    }

    /**
     * The start tag is read and then removed from the arguments. When the view is created again,
     * the tag is null and the start section is not forced a second time.
     */
    private fun setupContent() {
        showContentFragment(
            arguments?.run {
                getString(ARG_START_CONTENT_FRAGMENT_TAG).also {
                    remove(ARG_START_CONTENT_FRAGMENT_TAG)
                }
            }
        )
    }

    /**
     * What a tap does depends on the button's mode at the time of the tap. Other modes do nothing.
     */
    private fun setupFloatingActionButton() {
        binding.addButton.setOnClickListener {
            with(mainFragmentPresenter) {
                when (binding.addButton.getMode()) {
                    FloatingActionButtonMode.DIAL_PAD -> viewState.openDialPad(it)
                    FloatingActionButtonMode.CREATE_CHAT -> viewState.startChatCreation()
                    else -> Unit
                }
            }
        }
    }

    /**
     * The listener always accepts the selection. Items without a title are not reported to the
     * presenter. All three sets are cloned from the layout as inflated. VISIBILITY_MODE_IGNORE
     * keeps applyTo from overriding the visibility of the button and the top bars, so changing
     * sets never re-shows a bar that was hidden.
     */
    private fun setupNavigationBar() {
        binding.bottomNavigation.apply {
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            setOnNavigationItemSelectedListener {
                it.title?.let { title ->
                    mainFragmentPresenter.onNavigationItemSelected(it.itemId, title)
                }
                true
            }
        }
        defaultBarsConstraintSet = ConstraintSet().apply {
            this.clone(binding.root)
            setVisibilityMode(binding.addButton.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.callPermissionsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.notificationsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.batteryOptimizationsBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.modeBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }
        // Each bar is detached from its edge and pinned just beyond the opposite edge of the
        // parent, so the transition slides it off screen rather than collapsing it.
        navigationAndTopBarsHiddenConstraintSet = ConstraintSet().apply {
            this.clone(binding.root)
            // Bottom navigation
            clear(binding.bottomNavigation.id, 4)
            // Top bars
            clear(binding.callPermissionsDisabledBar.root.id, 3)
            clear(binding.notificationsDisabledBar.root.id, 3)
            clear(binding.batteryOptimizationsBar.root.id, 3)
            clear(binding.modeBar.root.id, 3)
            // Bottom navigation
            connect(binding.bottomNavigation.id, 3, ConstraintSet.PARENT_ID, 4)
            // Top bars
            connect(binding.callPermissionsDisabledBar.root.id, 4, ConstraintSet.PARENT_ID, 3)
            connect(binding.notificationsDisabledBar.root.id, 4, ConstraintSet.PARENT_ID, 3)
            connect(binding.batteryOptimizationsBar.root.id, 4, ConstraintSet.PARENT_ID, 3)
            connect(binding.modeBar.root.id, 4, ConstraintSet.PARENT_ID, 3)
            setVisibilityMode(binding.addButton.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.callPermissionsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.notificationsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.batteryOptimizationsBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.modeBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }
        // Moves only the bottom navigation off screen and leaves the top bars where they were.
        navigationBarHiddenConstraintSet = ConstraintSet().apply {
            this.clone(binding.root)
            clear(binding.bottomNavigation.id, 4)
            connect(binding.bottomNavigation.id, 3, ConstraintSet.PARENT_ID, 4)
            setVisibilityMode(binding.addButton.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.callPermissionsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.notificationsDisabledBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.batteryOptimizationsBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.modeBar.root.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.actionIcon.setOnClickListener {
            mainFragmentPresenter.viewState.openProfile()
        }
        // Subscribes to the connection state, which drives setConnectingTitleShown.
        ipsConnectionPresenter.subscribeToConnection(true)
    }

    private fun setupTopFragment() {
        // The suggestions fragment is added only when the child manager does not already hold one
        // under this tag. A fragment restored after recreation is therefore not duplicated.
        if (childFragmentManager.findFragmentByTag("SuggestionsPagerFragment") as SuggestionsPagerFragment? == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    binding.topFragment.id,
                    SuggestionsPagerFragment(),
                    "SuggestionsPagerFragment"
                )
            }.also { it.commitAllowingStateLoss() }
        }
    }

    private fun setupViewPager() {
        sectionsPagerAdapter = SectionsPagerAdapter(this, mainSections, childFragmentManager)
        binding.pager.apply {
            // Swiping is disabled, so pages change only through the navigation bar or presenter
            // commands.
            isUserInputEnabled = false
            adapter = sectionsPagerAdapter
        }
    }

    /**
     * The spinner takes precedence: while it is visible, the presence icon is gone whatever
     * isPresenceVisible says.
     */
    private fun updatePresenceVisibility() {
        if (binding.toolbar.toolbarConnectionProgress.isVisible) {
            binding.toolbar.toolbarPresenceIcon.isGone = true
        } else {
            binding.toolbar.toolbarPresenceIcon.isVisible = isPresenceVisible
        }
    }

    /**
     * A non-empty override wins over the section title. The text is set only when it differs from
     * what is shown.
     */
    private fun updateTitle() {
        val title = when {
            overriddenTitle.isNotEmpty() -> overriddenTitle
            else -> originTitle
        }
        binding.toolbar.toolbarScreenTitle.takeIf { it.text != title } ?: return
        binding.toolbar.toolbarScreenTitle.text = title
    }

    /**
     * Implemented by the host activity to open the dial pad; see openDialPad.
     */
    interface ICallback {
        fun openDialPad(view: View)
    }

    companion object {
        const val TAG = "MainFragment"

        /**
         * Argument key for the section to show first; it is consumed once by setupContent.
         */
        private const val ARG_START_CONTENT_FRAGMENT_TAG = "arg_start_fragment"

        /**
         * Duration of the bar show and hide transition.
         */
        private const val NAVIGATION_ANIMATION_DURATION_MS: Long = 120

        /**
         * A null startFragmentTag is stored as null and reaches showContentFragment unchanged.
         */
        @JvmStatic
        fun newInstance(startFragmentTag: String?) =
            MainFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_START_CONTENT_FRAGMENT_TAG, startFragmentTag)
                }
            }
    }
}
