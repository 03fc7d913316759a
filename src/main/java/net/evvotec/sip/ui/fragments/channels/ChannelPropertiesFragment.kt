/*
 * Screen for a channel's properties: an MVP view that takes presenter calls and writes them into
 * its binding, a participants RecyclerView whose header is a ChannelOptionsHeader, and the options
 * menu. initUi builds the adapter and header, and until it runs, presenter calls that go through
 * options or participantsAdapter do nothing. User taps flow back through the listener fields to
 * the presenter or its screenTransitions. A MotionLayout listener fades the tertiary title in over
 * the last part of a transition. The menu is rebuilt from isChannelEditable and canLeaveChannel,
 * which their setters store before invalidating it.
 */
package net.evvotec.sip.ui.fragments.channels

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentChannelPropertiesBinding
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.ICaller
import net.evvotec.sip.ui.component.adapters.chat.ChatParticipantsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.CallErrorDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.LeaveChatConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UIChannelTypeVisibility
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.android.schedulers.AndroidSchedulers

class ChannelPropertiesFragment : BaseFragment(R.layout.fragment_channel_properties),
    IChatPropertiesView, ConfirmationDialog.OnConfirmCallback {
    companion object {
        /**
         * Upper end of the progress window over which the tertiary title alpha goes from 0 to 1;
         * it also caps that alpha.
         */
        const val MAX_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA = 1f
        /**
         * Progress below this keeps the tertiary title fully transparent; the window 0.85 to 1 is
         * 0.15 wide.
         */
        const val MIN_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA = 0.85f

        private const val TAG = "ChannelPropertiesFragment"
        /**
         * Bundle key that provideChannelPropertiesPresenter reads the chat id from.
         */
        private const val ARG_CHAT_JID = "arg_chat_jid"
    }

    @InjectPresenter
    lateinit var channelPropertiesPresenter: ChannelPropertiesPresenter

    @Inject
    lateinit var channelPropertiesScreenTransitions: ChannelPropertiesScreenTransitions

    @Inject
    lateinit var manageChatInteractor: IManageChatInteractor

    @Inject
    lateinit var uiChannelContactMapper: UiChannelContactMapper

    private val binding: FragmentChannelPropertiesBinding by viewBinding(
        ChannelPropertiesFragmentBindingFactory()
    )

    /**
     * participantsAdapter and options stay null until initUi, so every view call reaching them
     * through ?. is skipped before then.
     */
    private var participantsAdapter: ChatParticipantsAdapter? = null
    private var options: ChannelOptionsHeader? = null
    private var snack: Snackbar? = null
    @StringRes
    private var memberCountTitleStringRes: Int? = null
    /**
     * Both flags start true and are read only by onPrepareOptionsMenu when the menu is rebuilt.
     */
    private var isChannelEditable = true
    private var canLeaveChannel = true
    private val logger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging)

    @ProvidePresenter
    fun provideChannelPropertiesPresenter(): ChannelPropertiesPresenter {
        // With no argument the presenter gets an empty chat id, not null.
        val chatId = arguments?.getString(ARG_CHAT_JID) ?: ""
        // The injected fields used here are lateinit, so injectDependencies must have run first,
        // or reading them throws.
        return ChannelPropertiesPresenter(
            userComponent, chatId, channelPropertiesScreenTransitions,
            manageChatInteractor, uiChannelContactMapper
        )
    }

    override fun showError(@StringRes messageResId: Int) {
        showError(getString(messageResId))
    }

    override fun showToast(@StringRes messageResId: Int) {
        ToastExt.showToast(requireContext(), messageResId, Toast.LENGTH_LONG)
    }

    fun showError(@StringRes messageResId: Int, vararg formatArgs: Any) {
        showError(getString(messageResId, *formatArgs))
    }

    fun showToast(@StringRes messageResId: Int, vararg formatArgs: Any) {
        ToastExt.showToastText(requireContext(), getString(messageResId, *formatArgs), Toast.LENGTH_LONG)
    }

    /**
     * When the fragment has no view, no snackbar is shown and snack keeps its previous value.
     */
    private fun showError(message: String) {
        view?.let { view ->
            snack = SnackBarHelper(message, Snackbar.LENGTH_SHORT).showSnackbar(view)
        }
    }

    override fun callPhoneNumber(phoneNumber: String) {
        (activity as? ICaller)?.callNumber(phoneNumber)
    }

    override fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    override fun setChannelDescription(channelDescription: String) {
        // The raw input is compared with the stored trimmed text, so a description with
        // surrounding whitespace, such as " a " against stored "a", always differs and runs this
        // block again.
        options?.let { options ->
            if (channelDescription != options.text) {
                options.text = channelDescription.trim()
                options.binding.run {
                    // The whole options group is hidden when the description is blank.
                    optionsGroup.isVisible = options.text.isNotBlank()
                    title.run {
                        // Limits the title to three lines so the layout listener can find the
                        // overflow and shorten it.
                        maxLines = 3
                        text = options.text
                        if (text.isNotEmpty()) {
                            // Adds a new one-shot listener on each change. After the next layout
                            // it removes itself, replaces text that overflows three lines with a
                            // shortened text ending in a "show more" link, and calls
                            // toggleEllipsized.
                            addOnLayoutChangeListener(
                                EllipsizeLayoutListener(
                                    this,
                                    rootLayout.context.getString(R.string.action_show_more),
                                    options::toggleEllipsized
                                )
                            )
                        }
                    }
                }
            }
        }
        // Rebinds position 0, which holds the header. This runs even when options is null or the
        // text did not change.
        participantsAdapter?.notifyItemChanged(0)
    }

    override fun setChannelName(channelName: String) {
        binding.secondaryText.text = channelName
        binding.tertiaryText.text = channelName
        // Matches what the transition listener would have set: the tertiary title is fully shown
        // only in the expanded state and hidden otherwise.
        if (binding.motionLayout.currentState == R.id.expandedState) {
            binding.tertiaryText.alpha = 1f
        } else {
            binding.tertiaryText.alpha = 0f
        }
    }

    override fun setChannelEditable(isChannelEditable: Boolean) {
        this.isChannelEditable = isChannelEditable
        // Invalidating makes onPrepareOptionsMenu rebuild the menu from the new flag.
        invalidateOptionsMenu()
    }

    override fun setPhoneNumber(phone: String) {
        // The phone row is hidden when the number is blank.
        options?.binding?.value?.run {
            text = phone
            isVisible = phone.isNotBlank()
        }
    }

    override fun setChannelIsMuted(muted: Boolean) {
        // The change listener is detached before isChecked is set, so this update does not call
        // presenter.setMuted back. It is attached again afterwards so that user taps still reach
        // the presenter.
        with(options?.binding?.toggle) {
            this?.setOnCheckedChangeListener(null)
        }

        with(options?.binding?.toggle) {
            this?.isChecked = muted
        }

        with(options?.binding?.toggle) {
            this?.setOnCheckedChangeListener(showNotificationsChangeListener)
        }
        participantsAdapter?.notifyItemChanged(0)
    }

    override fun setChannelLogoDrawable() {
        // setChannelLogoDrawable and setChannelLogoName each show one of the image and the text
        // and hide the other.
        binding.primaryText.isGone = true
        binding.imageView.isVisible = true
    }

    override fun setChannelLogoDrawableEnabled(isEnabled: Boolean) {
        binding.imageView.isEnabled = isEnabled
    }

    override fun setChannelLogoName(logoText: String) {
        binding.primaryText.text = logoText
        binding.primaryText.isVisible = true
        binding.imageView.isGone = true
    }

    override fun startShowContactActivity(contactUri: Uri) {
        context?.let { context ->
            context.startActivity(ContactCardActivity.createIntent(context, contactUri))
        }
    }

    override fun setChannelTypeVisibility(channelTypeVisibility: UIChannelTypeVisibility) {
        // Private channels clear the footer text and hide it; the other two types show their own
        // label.
        binding.footerText.isVisible = when (channelTypeVisibility) {
            UIChannelTypeVisibility.PRIVATE -> {
                binding.footerText.text = ""
                false
            }

            UIChannelTypeVisibility.PUBLIC -> {
                binding.footerText.text = requireContext().getString(R.string.group_of_public)
                true
            }

            UIChannelTypeVisibility.NON_PUBLIC -> {
                binding.footerText.text = requireContext().getString(R.string.group_of_non_public)
                true
            }
        }
        // Refreshes the whole list, not just the header.
        participantsAdapter?.notifyDataSetChanged()
    }

    override fun setAddParticipantsEnabled(enabled: Boolean) {
        // The container is the add-participants entry whose clicks go to
        // onAddParticipantsClickListener.
        options?.binding?.container?.isVisible = enabled
    }

    override fun setRemoveParticipantsEnabled(enabled: Boolean) {
        participantsAdapter?.deleteAllowed = enabled
    }

    override fun setCanLeaveChannel(canLeaveChannel: Boolean) {
        this.canLeaveChannel = canLeaveChannel
        invalidateOptionsMenu()
    }

    override fun setParticipants(participants: Collection<UiChannelContact>, ownJid: String?) {
        // Sets ownJid and re-submits the current contacts so they are marked against it. The new
        // participants are then submitted, so updateContacts runs twice on each call.
        participantsAdapter?.let { adapter ->
            adapter.ownJid = ownJid
            // Re-submit the current list so that the own participant is marked
            adapter.updateContacts(adapter.contacts)
        }
        participantsAdapter?.updateContacts(participants)
    }

    override fun updateParticipantsCount(count: Int) {
        // count is both the quantity that picks the plural form and the format argument. In
        // English, 1 picks the "one" form and 5 the "other" form.
        memberCountTitleStringRes?.let { participantsCountStringRes ->
            options?.binding?.label?.text =
                context?.resources?.getQuantityString(
                    participantsCountStringRes,
                    count,
                    count
                )
        }
        // The header is rebound even when the label was not updated.
        participantsAdapter?.notifyItemChanged(0)
    }

    override fun notifyParticipantRemoved(participant: String?) {
        // The undo action goes to onUndoDeletionParticipantClickListener, which forwards to the
        // presenter.
        snack = SnackBarHelper(
            getString(R.string.notify_participant_deleted, participant),
            Snackbar.LENGTH_LONG
        ).apply {
            actionResId = R.string.action_undo
            actionListener = onUndoDeletionParticipantClickListener
        }.showSnackbar(view)
    }

    override fun showParticipantRemovingProgress(participantJid: String, isShown: Boolean) {
        participantsAdapter?.setDeleting(participantJid, isShown)
    }

    override fun showLeaveChannelConfirmationDialog() {
        // The fragment is passed as target, and the result comes back through onConfirmed.
        LeaveChatConfirmationDialog.Builder(this).show()
    }

    override fun showCallsDisabledDialog(subtitle: String?, isOutgoing: Boolean) {
        val builder = CallErrorDialog.Builder(requireActivity())
        builder.setPhoneNumber(subtitle)
        // isOutgoing selects the dialog's alternative message.
        builder.isAltMessage = isOutgoing
        builder.show()
    }

    override fun showProgressDialog(@StringRes titleId: Int) {
        setProgressShown(context, titleId, true, false, null)
    }

    override fun setChannelMutable(isNotificationAvailable: Boolean) {
        with(options?.binding?.toggle) {
            this?.isVisible = isNotificationAvailable
        }
    }

    override fun setMarkAsUnreadEnabled(isUnreadAvailable: Boolean) {
        with(options?.binding?.description) {
            // The description view is the mark-as-unread entry; its clicks go to
            // onMarkAsUnreadClickListener.
            this?.isVisible = isUnreadAvailable
        }
    }

    override fun setMemberCountTitleStringRes(@StringRes titleRes: Int) {
        // Must be called before updateParticipantsCount for the label to be filled in.
        memberCountTitleStringRes = titleRes
    }

    override fun injectDependencies(): Boolean {
        // Returns false when no ManageChatComponent is found, and then the @Inject fields stay
        // uninitialized.
        val manageChatComponent = getComponent(ManageChatComponent::class.java)
        manageChatComponent?.injectChannelPropertiesFragment(this)
        return manageChatComponent != null
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The title is cleared because the channel name is shown in secondaryText and
        // tertiaryText.
        binding.toolbar.title = ""
        // Delete taps go to the presenter. Contact taps with a lookupUri go through the
        // presenter's view state to startShowContactActivity, and those without one are ignored.
        participantsAdapter = ChatParticipantsAdapter(
            mvpDelegate,
            userComponent,
            { participantJid -> channelPropertiesPresenter.onDeleteParticipantBtnClick(participantJid) },
            { participant -> participant.lookupUri?.let { channelPropertiesPresenter.viewState.startShowContactActivity(it) } }
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = participantsAdapter
        }
        // The header is created after the adapter is attached. It is set as the adapter's
        // headerItem, and the full refresh makes it show.
        options = ChannelOptionsHeader(binding.recyclerView).apply {
            participantsAdapter?.headerItem = this
            participantsAdapter?.notifyDataSetChanged()
        }
        // Hooks the header's rows to the listener fields. The ?. calls on binding never skip,
        // because binding is a non-null val.
        options?.apply {
            binding?.container?.setOnClickListener(onAddParticipantsClickListener)
            binding?.hint?.setOnClickListener(onHintClickListener)
            binding?.value?.setOnClickListener(onPhoneClickListener)
            binding?.description?.setOnClickListener(onMarkAsUnreadClickListener)
        }
        binding.motionLayout.addTransitionListener(motionLayoutTransitionListener)
    }

    /**
     * Returns true to mark back as handled after passing navigation to the screen transitions.
     */
    override fun onBackPressed() = true.also {
        channelPropertiesScreenTransitions.onBackClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        activity?.let { activity ->
            menu.clear()
            if (isChannelEditable) {
                activity.menuInflater.inflate(R.menu.menu_edit_chat, menu)
                menu.findItem(R.id.leave)?.run {
                    val leaveTitle = getString(R.string.leave_group)
                    // The leave item is tinted with the theme's error color and hidden when
                    // leaving is not allowed.
                    title = leaveTitle.colorize(ContextUtils.resolveColorAttr(requireContext(), R.attr.colorError))
                    isVisible = canLeaveChannel
                }
                // When the leave item is hidden, edit is always shown in the toolbar and tinted.
                if (!canLeaveChannel) {
                    menu.findItem(R.id.edit)?.run {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        val editTitle = getString(R.string.menu_edit)
                        title = editTitle.colorize(ContextUtils.resolveColorAttr(requireContext(), R.attr.colorAppCall))
                    }
                }
            }
        }
    }

    /**
     * Edit and leave are consumed here; other items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.edit -> true.also { channelPropertiesPresenter.onEditClick() }
        R.id.leave -> true.also {
            channelPropertiesPresenter.viewState.showLeaveChannelConfirmationDialog()
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onConfirmed(isPossitiveConfirm: Boolean, tag: String?, extras: Bundle?) {
        // Acts only on a positive answer from the dialog with this tag.
        if ("DeleteChatConfirmationDialog" == tag && isPossitiveConfirm) {
            val presenter = channelPropertiesPresenter
            // leaveChannel runs on the IO scheduler, and results are delivered on the main thread.
            // onDeleteChatStarted fires on subscribe, and the disposable is handed to the
            // presenter so the presenter owns it.
            presenter.addDisposable(
                RxExtensions.subscribeOnIo(presenter.manageChatInteractor.leaveChannel(presenter.chatJid))
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.onDeleteChatStarted() }
                    .subscribe(
                        { presenter.onChatDeleted() },
                        { error -> presenter.onDeleteChatFailed(error) }
                    )
            )
        }
    }

    private val motionLayoutTransitionListener =
        object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Maps progress linearly from the window 0.85 to 1 onto alpha 0 to 1, clamped at
                // both ends. Progress 0.8 gives 0, 0.925 gives 0.075 / 0.15 = 0.5, and 1 gives 1.
                binding.tertiaryText.alpha = min(
                    MAX_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA,
                    max(
                        0f,
                        (progress - MIN_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA)
                                / (MAX_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA
                                - MIN_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA)
                    )
                )
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // On reaching the expanded state the title snaps to full alpha even if the last
                // change callback stopped below 1. Any other end state keeps the last computed
                // alpha.
                if (currentId == R.id.expandedState) {
                    binding.tertiaryText.alpha = MAX_TRANSITION_FRAME_TO_CHANGE_TITLE_ALPHA
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        }

    /**
     * Forwards the toggle state to presenter.setMuted. setChannelIsMuted detaches it while it
     * changes the toggle from code.
     */
    private val showNotificationsChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            channelPropertiesPresenter.setMuted(isChecked)
        }

    /**
     * Add participants and chat search open straight through the presenter's screenTransitions
     * with its chatJid, not through a presenter method.
     */
    private val onAddParticipantsClickListener = View.OnClickListener {
        val presenter = channelPropertiesPresenter
        presenter.screenTransitions.openAddParticipants(presenter.chatJid)
    }

    private val onHintClickListener = View.OnClickListener {
        val presenter = channelPropertiesPresenter
        presenter.screenTransitions.openChatSearch(presenter.chatJid)
    }

    private val onPhoneClickListener = View.OnClickListener {
        channelPropertiesPresenter.onPhoneClicked()
    }

    private val onMarkAsUnreadClickListener = View.OnClickListener {
        channelPropertiesPresenter.onMarkAsUnreadClicked()
    }

    private val onUndoDeletionParticipantClickListener = View.OnClickListener {
        channelPropertiesPresenter.onUndoDeletionParticipantBtnClick()
    }
}
