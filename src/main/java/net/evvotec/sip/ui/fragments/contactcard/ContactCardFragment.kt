/*
 * Shows one contact's card: name, avatar, presence, call, message and SMS buttons, a list of
 * contact data rows and, for hunt groups, a queue status panel with a shimmer placeholder while it
 * loads. The MVP library builds ContactCardFragmentPresenter through
 * provideContactFragmentPresenter from the fragment arguments and injects it into
 * contactCardFragmentPresenter. The presenter then pushes state back through the IContactCardView
 * methods here, and clicks go back to the presenter or its transitions. Changing the avatar runs
 * chooser dialog → camera permission check when needed → crop activity → presenter. Favourite and
 * action availability are kept in fields, so they can be applied again whenever the options menu
 * is rebuilt.
 */
package net.evvotec.sip.ui.fragments.contactcard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.RequestManager
import com.eudycontreras.boneslibrary.framework.skeletons.SkeletonBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import kotlin.math.roundToInt
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactBinding
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.AdvancedGroupStatus
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.ui.CropPhotoActivity
import net.evvotec.sip.ui.component.adapters.contactcard.ContactDataAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.util.applyThemeSignature
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.AttachmentOptionsDialog
import net.evvotec.sip.ui.dialogs.BaseOptionsBottomSheetDialog
import net.evvotec.sip.ui.dialogs.CallErrorDialog
import net.evvotec.sip.ui.dialogs.CameraPermissionDialog
import net.evvotec.sip.ui.dialogs.ItemChooserDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiContactStatus
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sip.ui.mvp.model.contactcard.SimpleClickableItem
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import net.evvotec.sip.ui.mvp.views.IContactCardView
import net.evvotec.sip.utils.defaultShimmerCallback
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Also listens to bottom-sheet option dialogs, which is how the avatar source chooser reports the
 * picked option through onOptionSelected.
 */
class ContactCardFragment : BaseFragment(R.layout.fragment_contact), IContactCardView,
    BaseOptionsBottomSheetDialog.Listener {

    companion object {
        private const val TAG_CONTACT_CARD = "ContactFragment"
        /**
         * Argument keys read in provideContactFragmentPresenter. The first holds the contact URI
         * as a string and the second a Serializable CallEntry; an absent argument reaches the
         * presenter as null.
         */
        private const val ARG_CONTACT_URI = "arg.ARG_CONTACT_URI"
        private const val ARG_CONTACT_CALL_LOG = "arg.ARG_CONTACT_CALL_LOG"
        /**
         * Multiplied by 255 in updateViewMode, giving a drawable alpha of 153.
         */
        private const val UPLOAD_AVATAR_BACKGROUND_ALPHA_0_6 = 0.6f
        /**
         * Line limit for the spam-report success snackbar text in notifySpamCallReported.
         */
        private const val REPORT_SPAM_SNACKBAR_MAX_LINES = 3
    }

    override val fragmentTag: String get() = TAG_CONTACT_CARD

    @Inject
    lateinit var glideRequestManager: RequestManager

    //
    // MVP
    //

    override fun injectDependencies(): Boolean {
        // apply returns the component itself, so the result is true only when a ContactComponent
        // was found and this fragment was injected into it. Without a component nothing is
        // injected and false is returned.
        return getComponent(ContactComponent::class.java)?.apply { injectContactCardFragment(this@ContactCardFragment) } != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onPrepareOptionsMenu to run, which is where the edit item and the favourite
        // and action states are applied.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed; navigation is left to the presenter's transitions.
        contactCardFragmentPresenter.transitions.onBackClicked()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing and re-inflating on each prepare gives a fresh edit item, so menuItemEdit is
        // replaced and the stored favourite and action flags are applied again. Flags set before
        // the menu existed take effect here.
        menu.clear()
        activity?.let {
            it.menuInflater.inflate(R.menu.profile, menu)
            menuItemEdit = menu.findItem(R.id.profile_edit)
            updateFavoriteAction()
            updateContactActions()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.profile_edit) {
            contactCardFragmentPresenter.run {
                // With no contact URI nothing opens, but the item is still reported as handled.
                contactUri?.let { uri ->
                    // Opens the editor that matches the kind of contact the URI points to
                    when (ContactUri.getContactType(uri).ordinal) {
                        // Editors are picked by the type's ordinal position; ordinals other than 0
                        // to 2 open nothing. toLong throws NumberFormatException, a subclass of
                        // IllegalArgumentException, so a non-numeric id is logged instead of
                        // crashing.
                        0 -> try {
                            transitions.editMobileContact(ContactUri.getContactId(uri).toLong())
                        } catch (e: IllegalArgumentException) {
                            logger.error(e, null)
                        }
                        1 -> transitions.editPersonalContact(uri)
                        2 -> transitions.editConferenceBridge(uri)
                    }
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Built first so showHuntGroupStatusLoading can switch it; while shimmer is still null
        // that method only toggles the placeholder's visibility.
        shimmer = buildShimmer()
        
        contactDataAdapter = ContactDataAdapter(view.context)

        binding.bottomImage.setOnClickListener {
            contactCardFragmentPresenter.onAvatarClicked()
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = contactDataAdapter
            // Without an item animator, the full list replacement in setContactItems redraws rows
            // with no change animations.
            itemAnimator = null
        }

        binding.favoriteButton.setOnClickListener {
            contactCardFragmentPresenter.onFavoriteActionClicked()
        }

        binding.createButton.setOnClickListener {
            contactCardFragmentPresenter.run {
                // Creates a personal contact from the number of the call entry's last record; if
                // the entry, record or number is null, the click does nothing.
                callEntry?.lastRecord()?.phoneNumber?.let { transitions.createPersonalContact(it) }
            }
        }
    }

    /**
     * Registers the placeholder's eight text views as bones inside its content view and tints the
     * shimmer with the theme's shimmerColor. The result is stored in shimmer and enabled or
     * disabled by showHuntGroupStatusLoading.
     */
    private fun buildShimmer(): SkeletonBuilder {
        return binding.huntGroupPlaceholder.run {
            defaultShimmerCallback(content).apply {
                withBoneBuilder(statusText) { }
                withBoneBuilder(label1) { }
                withBoneBuilder(label4) { }
                withBoneBuilder(label3) { }

                withBoneBuilder(countText) { }
                withBoneBuilder(label2) { }
                withBoneBuilder(subtitle) { }
                withBoneBuilder(title) { }

                withShimmerBuilder { it.setColor(ContextUtils.getThemeColor(content.context, R.attr.shimmerColor)) }
            }
        }
    }

    @ProvidePresenter
    @Suppress("unused", "MemberVisibilityCanPrivate")
    fun provideContactFragmentPresenter(): ContactCardFragmentPresenter {
        // Called through the presenter binder's providePresenter. The URI is parsed from its
        // string and the call entry cast with as?, so a missing or wrongly typed argument becomes
        // null rather than an error.
        return ContactCardFragmentPresenter(
            getComponent(ContactComponent::class.java),
            requireContext(),
            arguments?.getString(ARG_CONTACT_URI)?.let { Uri.parse(it) },
            arguments?.getSerializable(ARG_CONTACT_CALL_LOG) as? CallEntry
        )
    }

    // View
    override fun showSmsNumberChooser(smsChoosablePhoneNumbers: List<ChoosablePhoneNumber>) {
        // Each row shows the number's type and its formatted number; choosing a row opens the SMS
        // chat for the raw, unformatted number.
        val builder = ItemChooserDialog.Builder<ChoosablePhoneNumber>(this)
        builder.config.run {
            title = getString(R.string.choose_sms_number)
            items = smsChoosablePhoneNumbers
            layoutResId = R.layout.item_choose_phone_number
            itemViewBinder = { view, item ->
                view.findViewById<TextView>(R.id.phone_number_text)?.text =
                    getString(
                        R.string.choose_sms_number_format,
                        item.type,
                        PhoneUtils.formatPhoneNumber(item.number)
                    )
            }
        }
        // The listener is set on the dialog that show() returns, after it is already on screen.
        builder.show()
            .listener = object : ItemChooserDialog.IItemChooseListener<ChoosablePhoneNumber> {
                override fun onItemChosen(item: ChoosablePhoneNumber) {
                contactCardFragmentPresenter.navigateToSmsChat(item.number)
            } }
    }

    override fun showPresenceStatus(uiContactStatus: UiContactStatus) {
        // Both views are made visible here, which undoes hidePresenceStatus.
        binding.contactPresenceIcon.isVisible = true
        binding.contactPresenceText.isVisible = true

        val statusText = uiContactStatus.text

        binding.contactPresenceText.text = statusText
        binding.contactPresenceIcon.setImageResource(uiContactStatus.icon)

        // The icon's content description repeats the status text for accessibility services.
        binding.contactPresenceIcon.contentDescription = statusText
    }

    override fun hidePresenceStatus() {
        // Also removes the click listener that updateViewMode may have set on the text.
        binding.contactPresenceText.run {
            visibility = View.GONE
            setOnClickListener(null)
        }
        // INVISIBLE keeps the icon's space in the layout, while the text is GONE.
        binding.contactPresenceIcon.visibility = View.INVISIBLE
    }

    override fun setMessageButton(isVisible: Boolean) {
        binding.footerLayout.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // The click listener is set whether or not the footer is shown; it opens the chat item
            // through the presenter.
            setOnClickListener { contactCardFragmentPresenter.onSimpleItemClicked(SimpleClickableItem.CHAT) }
        }
    }

    override fun setCallButton(visible: Boolean, isOneOnOne: Boolean, phoneNumber: String?) {
        binding.headerLayout.setVisibleOrGone(visible)

        // isOneOnOne chooses between the one-on-one call label and the plain call label.
        val titleRes = if (isOneOnOne) R.string.contact_action_call_one_on_one_single
        else R.string.contact_action_call

        binding.nameText.setText(titleRes)
        binding.headerLayout.setOnClickListener {
            // With a known number the call starts at once, with no DTMF; without one the
            // presenter's onCallButtonClicked handles the click.
            if (phoneNumber != null) {
                contactCardFragmentPresenter.startCall(phoneNumber, null)
            } else {
                contactCardFragmentPresenter.onCallButtonClicked()
            }
        }
    }

    override fun setSmsButton(isVisible: Boolean) {
        binding.bottomLayout.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener { contactCardFragmentPresenter.onSimpleItemClicked(SimpleClickableItem.SMS_CHAT) }
        }
    }

    override fun setContactAvatar(avatarUri: String) {
        setContactPhotoVisibility()

        // Loads the URI with Glide into a circle crop, showing the default avatar until the image
        // is ready.
        glideRequestManager
            .load(avatarUri)
            .applyThemeSignature(requireContext())
            .placeholder(R.drawable.ic_avatar_contact_default)
            .circleCrop()
            .into(binding.contactPhoto)
    }

    override fun setContactDefaultAvatar() {
        setContactPhotoVisibility()
        binding.contactPhoto.setImageResource(R.drawable.ic_avatar_contact_default)
    }

    override fun setContactConferenceAvatar() {
        setContactPhotoVisibility()
        binding.contactPhoto.setImageResource(R.drawable.ic_contact_avatar_conference)
    }

    /**
     * Shared by the three avatar setters so the photo view is visible whichever avatar is set.
     */
    private fun setContactPhotoVisibility() {
        binding.contactPhoto.run {
            visibility = View.VISIBLE
        }
    }

    override fun setContactName(name: String) {
        binding.titleText.text = name
    }

    override fun setContactUnknownName() {
        binding.titleText.setText(R.string.phone_unknown)
    }

    override fun setContactAnonymousName() {
        binding.titleText.setText(R.string.phone_anonymous)
    }

    override fun setContactType(type: String) {
        binding.contactType.setVisibleOrGone(true)
        binding.contactType.text = type
    }

    override fun setContactActions(
        isFavoriteActionAvailable: Boolean,
        isEditActionAvailable: Boolean,
        isCreateActionAvailable: Boolean
    ) {
        // Kept in fields because the edit item lives in the options menu, which may not exist yet;
        // onPrepareOptionsMenu applies them again.
        this.isFavoriteActionAvailable = isFavoriteActionAvailable
        this.isEditActionAvailable = isEditActionAvailable
        this.isCreateActionAvailable = isCreateActionAvailable
        updateContactActions()
    }

    private var isFavoriteActionAvailable = false
    private var isEditActionAvailable = false
    private var isCreateActionAvailable = false

    private fun updateContactActions() {
        binding.favoriteButton.isVisible = isFavoriteActionAvailable
        binding.createButton.isVisible = isCreateActionAvailable

        // Null-safe: before the menu is prepared there is no edit item, and only the two buttons
        // change.
        menuItemEdit?.isVisible = isEditActionAvailable
    }

    private var menuItemEdit: MenuItem? = null

    override fun setFavoriteValue(isFavorite: Boolean) {
        // Icon and label always flip together; the pair is also applied again by
        // onPrepareOptionsMenu.
        if (isFavorite) {
            favoriteActionIcon = R.drawable.ic_star_filled
            favoriteButtonText = R.string.common_button_remove_from_favorites
        } else {
            favoriteActionIcon = R.drawable.ic_star_border
            favoriteButtonText = R.string.common_button_add_to_favorites
        }
        updateFavoriteAction()
    }

    /**
     * Defaults match the not-favourite state until setFavoriteValue runs.
     */
    @DrawableRes
    private var favoriteActionIcon: Int = R.drawable.ic_star_border

    @StringRes
    private var favoriteButtonText: Int = R.string.common_button_add_to_favorites

    private fun updateFavoriteAction() {
        binding.secondaryImage.setImageResource(favoriteActionIcon)
        binding.secondaryText.setText(favoriteButtonText)
    }

    override fun setContactItems(items: List<ContactDataAdapter.Item>) {
        contactDataAdapter.run {
            // The adapter's own list is cleared and refilled in place, then redrawn in full. An
            // empty list leaves the card with no rows.
            with(this.items) {
                clear()
                addAll(items)
            }

            notifyDataSetChanged()
        }
    }

    override fun setHGCallHistoryAvailable(isAvailable: Boolean) {
        // Redraws every row so that items bind again.
        contactDataAdapter.notifyDataSetChanged()
    }

    override fun startPhoneChooser(contact: UiContact) {
        // Skipped when the fragment has no context. Each row shows the phone's type label and
        // formatted number, and the chosen phone's number and DTMF go to startCall.
        context?.let { context ->
            val builder = ItemChooserDialog.Builder<UiPhone>(this)
            builder.config.run {
                title = context.getString(R.string.caller_phone_chooser_title, contact.displayName)
                items = contact.phones
                layoutResId = R.layout.item_choose_phone_number
                itemViewBinder = { view, uiPhone ->
                    view.findViewById<TextView>(R.id.phone_number_text)?.text =
                        context.getString(R.string.caller_phone_chooser_number_template,
                            uiPhone.getPhoneTypeLabel(context, true),
                            PhoneUtils.formatPhoneNumber(uiPhone.number)
                        )
                }
            }
            builder.show()
                .listener = object : ItemChooserDialog.IItemChooseListener<UiPhone> {
                    override fun onItemChosen(phone: UiPhone) {
                    contactCardFragmentPresenter.startCall(phone.number, phone.dtmf)
                } }
        }
    }

    override fun showCallsDisabledDialog(phoneNumber: String, needUpdate: Boolean) {
        CallErrorDialog.Builder(requireActivity()).run {
            setPhoneNumber(phoneNumber)
            // needUpdate selects the call-error dialog's alternative message.
            this.isAltMessage = needUpdate
            show()
        }
    }

    override fun showErrorWithRetryAction(@StringRes resId: Int, action: (() -> Unit)?) {
        // The retry action is added only when action is non-null; otherwise the snackbar just
        // shows the message.
        SnackBarHelper(resId, 0)
            .apply {
                if (action != null) {
                    actionResId = R.string.common_button_retry
                    actionListener = View.OnClickListener { action.invoke() }
                }
            }
            .showSnackbar(binding.coordinatorLayout)
    }

    override fun showHuntGroupStatus(status: AdvancedGroupStatus) {
        // The real status content is made visible first; from then on showHuntGroupStatusLoading
        // leaves the placeholder alone.
        binding.huntGroupStatus.content.visibility = View.VISIBLE
        binding.huntGroupStatus.run {
            statusText.run {
                // The plural form comes from the raw count, and the number is formatted with
                // grouping separators for the default locale. For example, 1234 calls shows as
                // "1,234" in an English locale.
                val contentText = resources.getQuantityString(
                    R.plurals.hunt_group_number_callers_in_queue,
                    status.callsInQueue,
                    DecimalFormat("###,###.##", DecimalFormatSymbols(Locale.getDefault()))
                        .format(status.callsInQueue)
                )
                text = contentText
            }
            label1.text = getString(R.string.queue_calls_in_queue_label)
            // Average hold time shown as seconds, minutes or hours and minutes
            label4.text = label4.context.let { context ->
                val seconds = status.averageTimeOnHold
                // Under a minute the value is shown in seconds, and a negative average is clamped
                // to 0. For example, 45 gives 45 seconds.
                if (seconds < 60L) {
                    context.getString(
                        R.string.hg_group_status_average_hold_time_msg_3,
                        max(seconds, 0)
                    )
                } else if (seconds < 3600L) {
                    // Rounded to the nearest minute: 150 s gives 3 minutes. 3590 s rounds to 60,
                    // so the next check sends it to the hours form as 1 hour 0 minutes.
                    val minutes = (seconds / 60.0).roundToInt()
                    if (minutes < 60L) {
                        context.getString(
                            R.string.hg_group_status_average_hold_time_msg_2,
                            minutes
                        )
                    } else {
                        context.getString(
                            R.string.hg_group_status_average_hold_time_msg,
                            minutes / 60L,
                            minutes % 60L
                        )
                    }
                } else {
                    // Whole hours and leftover minutes, truncated: 3725 s gives 1 hour and 2
                    // minutes.
                    context.getString(
                        R.string.hg_group_status_average_hold_time_msg,
                        seconds / 3600L,
                        seconds % 3600L / 60L
                    )
                }
            }
            label3.text = getString(R.string.queue_agents_logged_in_label)
            countText.run {
                // Logged-in agents and, below, agents with customers use the same plural resource
                // and number format as the queue count.
                val contentText = resources.getQuantityString(
                    R.plurals.hunt_group_number_agents,
                    status.agentsLoggedIn,
                    DecimalFormat("###,###.##", DecimalFormatSymbols(Locale.getDefault()))
                        .format(status.agentsLoggedIn)
                )
                text = contentText
            }
            label2.text = getString(R.string.novice_agents_on_queue_label)
            subtitle.run {
                val contentText = resources.getQuantityString(
                    R.plurals.hunt_group_number_agents,
                    status.agentsWithCustomers,
                    DecimalFormat("###,###.##", DecimalFormatSymbols(Locale.getDefault()))
                        .format(status.agentsWithCustomers)
                )
                text = contentText
            }
            title.text = getString(R.string.inqueue_agents_on_queue_label)

            // Colour the values by their thresholds
            statusText.setBackgroundResource(
                when {
                    // Red at or above the caller limit, orange from 75% of it. With a limit of 8,
                    // a count of 8 or more is red, 6 or 7 is orange and 5 or fewer is green. A
                    // limit of 0 makes any count red.
                    status.callsInQueue >= status.maxCallersOnHold -> {
                        R.drawable.bg_times_value_status_red
                    }

                    status.callsInQueue >= status.maxCallersOnHold * 0.75 -> {
                        R.drawable.bg_times_value_status_orange
                    }

                    else -> {
                        R.drawable.bg_times_value_status_green
                    }
                }
            )

            label4.setBackgroundResource(
                when {
                    // Red at twice the SLA or more, orange from the SLA itself. With an SLA of 30,
                    // 60 and up is red, 30 to 59 orange and anything lower green.
                    status.averageTimeOnHold >= status.queueTimeSla * 2 -> {
                        R.drawable.bg_times_value_status_red
                    }

                    status.averageTimeOnHold >= status.queueTimeSla -> {
                        R.drawable.bg_times_value_status_orange
                    }

                    else -> {
                        R.drawable.bg_times_value_status_green
                    }
                }
            )
        }
    }

    override fun showHuntGroupStatusError() {
        // Posted to the view's message queue and skipped when there is no view. The snackbar stays
        // until retry is tapped, which dismisses it and emits Unit on the presenter's
        // clickSubject.
        view?.post {
            binding.run {
                Snackbar.make(
                    coordinatorLayout,
                    R.string.hunt_group_status_error,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .apply {
                        setAction(R.string.hunt_group_status_retry) {
                            dismiss()
                            contactCardFragmentPresenter.clickSubject.onNext(Unit)
                        }
                    }.show()
            }
        }
    }

    override fun showHuntGroupStatusLoading(isShowing: Boolean) {
        view?.run {
            // Acts only while the real status content is hidden: loading shows the placeholder and
            // enables the shimmer, and the opposite call hides and disables both. After
            // showHuntGroupStatus has run, these calls change nothing.
            if (binding.huntGroupStatus.content.visibility != View.VISIBLE) {
                binding.huntGroupPlaceholder.content.visibility =
                    if (isShowing) View.VISIBLE else View.GONE
                shimmer?.run {
                    setEnabled(isShowing)
                }
            }
        }
    }

    override fun updateViewMode(viewModeToggle: Boolean) {
        // Clears the activity title in both modes.
        setActivityTitle("")
        if (viewModeToggle) {
            binding.flow.setVisibleOrGone(false)
            // mutate() gives this view its own drawable state, so setting alpha to 153 of 255 does
            // not change other drawables loaded from the same resource.
            binding.bottomImage.background = ContextCompat
                .getDrawable(requireContext(), R.drawable.ic_toggling_image_bg)
                ?.mutate()
                ?.mutate()
                ?.apply { alpha = (UPLOAD_AVATAR_BACKGROUND_ALPHA_0_6 * 255).toInt() }
            binding.bottomImage.visibility = View.VISIBLE
            binding.contactPresenceText.setOnClickListener {
                contactCardFragmentPresenter.run {
                    // The presence text opens status selection only while the tele-agent
                    // interactor reports not logged in; otherwise the click does nothing.
                    if (!teleAgentInteractor.isLoggedIn()) {
                        transitions.openPresenceStatusSelection()
                    }
                }
            }
        } else {
            // Outside this mode the presence text does not respond to clicks.
            binding.contactPresenceText.setOnClickListener(null)
        }
    }

    /**
     * Filled by the MVP library through the presenter binder; as a lateinit property, reading it
     * before that throws.
     */
    @InjectPresenter
    lateinit var contactCardFragmentPresenter: ContactCardFragmentPresenter



    //
    // Data
    //

    private lateinit var contactDataAdapter: ContactDataAdapter

    override fun cropAvatar(action: String) {
        activity?.run {
            // The action string becomes the intent action for CropPhotoActivity, and the result
            // arrives in cropPhotoForResult. Nothing happens without an activity.
            val intent = Intent(action, null, this, CropPhotoActivity::class.java)
            cropPhotoForResult.launch(intent)
        }
    }

    override fun confirmSendingSpamReport(potentialSpamCallRecord: CallLogRecord) {
        // Only the positive button sends the report for the given call record; cancel just closes
        // the dialog.
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setMessage(R.string.contact_card_report_spam_warning_message)
            .setPositiveButton(R.string.contact_card_report_spam_warning_positive_button) { _, _ ->
                contactCardFragmentPresenter.reportSpam(potentialSpamCallRecord)
            }
            .setNegativeButton(R.string.common_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun notifySpamCallReported() {
        view?.let {
            Snackbar.make(
                it,
                R.string.contact_card_report_spam_snackbar_success,
                Snackbar.LENGTH_SHORT
            )
                .apply {
                    // Allows up to three lines of snackbar text so the success message can wrap.
                    this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines =
                        REPORT_SPAM_SNACKBAR_MAX_LINES
                }
                .show()
        }
    }

    override fun notifyContactItemCopied(item: StringLongClickableItem) {
        // Maps by ordinal: 0 is mail, 1 is fax and 2 is phone. Any other item throws
        // NoWhenBranchMatchedException.
        val textRes = when (item.ordinal) {
            0 -> R.string.contact_mail_copied
            1 -> R.string.contact_fax_copied
            2 -> R.string.contact_phone_copied
            else -> throw NoWhenBranchMatchedException()
        }
        SnackBarHelper(textRes, 0).showSnackbar(binding.coordinatorLayout)
    }

    //
    // Progress
    //

    private var shimmer: SkeletonBuilder? = null
    override fun showProgress(resId: Int) {
        // Shows the overlay progress with a message resource, unlike the Boolean overload, which
        // only toggles the inline progress view.
        setProgressShown(requireContext(), resId, true, false) {}
    }

    override fun showProgress(visible: Boolean) {
        binding.progress.isVisible = visible
    }

    override fun hideProgress() {
        setProgressShown(requireContext(), false)
    }

    //
    // Phone number
    //

    override fun confirmBlockingNumber(phoneNumber: String) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog).apply {
            setTitle(R.string.contact_card_report_block_warning_title)

            setMessage(R.string.contact_card_report_block_warning_message)
            // Only the positive button asks the presenter to block the number.
            setPositiveButton(R.string.contact_card_report_block_warning_positive_button) { _, _ ->
                contactCardFragmentPresenter.onConfirmBlockNumber(phoneNumber)
            }
            setNegativeButton(R.string.common_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            show()
                .apply {
                    // Dialog buttons exist only after show(), so the all-caps setting is changed
                    // on the returned dialog.
                    getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                    getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                }
        }
    }


    //
    // Avatar
    //

    private val cropPhotoForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // The launcher is registered in a property initializer, because AndroidX needs
                // registration before the fragment is created. A successful crop passes the
                // "extra_image_path" extra to the presenter, and a missing path is ignored. Result
                // code 3 shows the unsupported-format notice through the presenter's viewState;
                // other codes are ignored.
                Activity.RESULT_OK -> {
                    result.data?.getStringExtra("extra_image_path")?.let {
                        contactCardFragmentPresenter.actionAvatarButtonClicked(it)
                    }
                }
                3 -> {
                    contactCardFragmentPresenter.viewState.notifyAvatarUnsupportedFormat()
                }
            }
        }

    override fun showAvatarSourceChooser() {
        // The option the user picks comes back through onOptionSelected.
        AttachmentOptionsDialog
            .Builder(this, true)
            .show()
    }

    override fun onOptionSelected(dialogId: String, optionId: Int, params: Bundle?) {
        // Only the attachment options dialog is handled. Taking a photo first goes through the
        // camera permission check, while the gallery option goes straight to cropAvatar through
        // the presenter's viewState.
        when (dialogId) {
            "AttachmentOptionsDialog" -> {
                when (optionId) {
                    R.string.attachment_option_take_photo ->
                        requestCameraPermissionIfNeeded()
                    R.string.attachment_option_choose_from_gallery ->
                        contactCardFragmentPresenter.viewState.cropAvatar("ACTION_CROP_GALLERY_IMAGE")
                }
            }
        }
    }

    private fun requestCameraPermissionIfNeeded() {
        // If the permission is granted, cropping starts with the photo action; if it is denied,
        // the camera permission dialog is created for this fragment.
        runActionWithPermission(
            257,
            object : BasePermissionsManager.PermissionAction {
                override fun onGranted() {
                    contactCardFragmentPresenter.viewState.cropAvatar("ACTION_CROP_PHOTO")
                }

                override fun onDenied() {
                    CameraPermissionDialog.create(this@ContactCardFragment)
                }
            }
        )
    }

    override fun notifyAvatarUploaded() {
        SnackBarHelper(R.string.id_rcs_profile_upload_avatar_avatar_uploaded_msg, 0)
            .showSnackbar(binding.coordinatorLayout)
    }

    override fun notifyAvatarUploadingPermissionError() {
        notifyAvatarUploadingError(R.string.id_rcs_profile_upload_avatar_permission_error_msg, false)
    }

    override fun notifyAvatarUnsupportedFormat() {
        notifyAvatarUploadingError(
            R.string.id_rcs_profile_upload_avatar_unsupported_format_msg,
            false
        )
    }

    override fun notifyAvatarUploadingConnectionError() {
        notifyAvatarUploadingError(R.string.id_rcs_profile_upload_avatar_connection_error_msg, false)
    }

    override fun notifyAvatarUploadingConnectionErrorWithRetry() {
        notifyAvatarUploadingError(
            R.string.id_rcs_profile_upload_avatar_connection_error_retry_msg,
            true
        )
    }

    /**
     * Shared by the avatar error notices; addRetry also sets a retry action label on the snackbar.
     */
    private fun notifyAvatarUploadingError(@StringRes contentRes: Int, addRetry: Boolean) {
        SnackBarHelper(contentRes, 0)
            .apply {
                if (addRetry) {
                    actionResId = R.string.retry_caps
                    actionListener = View.OnClickListener { }
                }
            }
            .showSnackbar(binding.coordinatorLayout)
    }

    //
    // Toast
    //

    override fun notifyAppNotFoundForAction() {
        showToast(R.string.utils_profile_cant_handle_intent_error)
    }

    override fun notifyCannotOpenContactCard() {
        showToast(R.string.utils_cant_open_contact_card_error)
    }

    override fun notifyUnableToOpenChat() {
        showToast(R.string.common_warning_message)
    }

    override fun notifyUnableToOpenSmsChat() {
        showToast(R.string.common_warning_message)
    }

    override fun notifyUnableToMarkNumberAsSpam() {
        showToast(R.string.common_warning_message)
    }

    override fun showLoadingError() {
        SnackBarHelper(R.string.contacts_load_error, 0).showSnackbar(binding.coordinatorLayout)
    }

    override fun showBlockNumberError(phoneNumber: String) {
        // The number is not part of the block and unblock error messages; both show fixed texts.
        SnackBarHelper(R.string.block_error, 0).showSnackbar(binding.coordinatorLayout)
    }

    override fun showUnblockNumberError(phoneNumber: String) {
        SnackBarHelper(R.string.voicemail_unblock_number_error, 0).showSnackbar(binding.coordinatorLayout)
    }

    // The own presence note opens the status message editor.
    override fun showUserPresenceNoteDialog() {
        contactCardFragmentPresenter.transitions.openEditStatusMessage()
    }

    // This card's layout has no beta badge view, so there is nothing to show.
    override fun loadBetaBadgeItems(isBetaRestricted: Boolean) {
    }

    private fun showToast(@StringRes resId: Int) {
        // Long toasts, skipped when the fragment is not attached to an activity.
        activity?.let {
            ToastExt.showToast(it, resId, Toast.LENGTH_LONG)
        }
    }

    //
    // ViewBinding
    //

    private val binding by viewBinding(FragmentContactBinding::bind)
}
