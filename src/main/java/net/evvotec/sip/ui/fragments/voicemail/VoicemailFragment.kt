/*
 * Shows the voicemail list and links the list adapter, the Moxy presenter and the host activity.
 * The presenter drives the screen through the view methods, which rebuild the adapter rows, the
 * loading state, the option menu and the selection action mode. Touches on rows come back through
 * the adapter callbacks, and confirmation dialogs come back through onConfirmed or
 * onPositiveButton. Either path ends in presenter calls or in direct changes to the shared player.
 * Between onStart and onStop the fragment listens to the softphone service, so live calls can
 * pause playback and lock the play controls.
 */
package net.evvotec.sip.ui.fragments.voicemail

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bignerdranch.android.multiselector.MultiSelector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentVoicemailBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.call.ISoftphoneServiceCallback
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.ICaller
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.ExpandItemAnimator
import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.PopupMenuExt
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.main.IActionModeCallback
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sip.ui.mvp.views.IVoicemailView.ActionResult
import net.evvotec.sip.ui.mvp.views.IVoicemailView.Item
import net.evvotec.sip.ui.mvp.views.IVoicemailView.LoadingViewStyle
import net.evvotec.sip.ui.mvp.views.IVoicemailView.MultiSelectAction
import net.evvotec.sip.ui.mvp.views.IVoicemailView.OptionMenuAction
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

class VoicemailFragment : BaseFragment(), IVoicemailView, SwipeRefreshLayout.OnRefreshListener,
    ExtendedRecycleView.OnScrollToLastListener,
    VoicemailAdapter.IVoicemailItemCallback, ConfirmationDialog.OnConfirmCallback,
    MainSections.SectionTaggable, SensorEventListener {

    /**
     * The dialog tags let onConfirmed tell which confirmation a positive answer belongs to, and
     * ARG_VOICEMAIL_ID is the key under which the single-delete dialog carries its voicemail id.
     */
    companion object {
        const val TAG = "VoicemailFragment"
        private const val CONFIRM_DELETE_SINGLE_DIALOG_TAG = "ConfirmDeleteSingleDialogTag"
        private const val ARG_VOICEMAIL_ID = "ARG_VOICEMAIL_ID"
        private const val CONFIRM_DELETE_SELECTED_DIALOG_TAG = "ConfirmDeleteSelectedDialogTag"
        private const val CONFIRM_DELETE_ALL_DIALOG_TAG = "ConfirmDeleteAllDialogTag"
    }

    /**
     * Holds the selection action mode while it is shown, and is null otherwise; both
     * hideMultiSelectActions and onDestroyActionMode reset it so that the next selection starts a
     * new mode.
     */
    private var actionMode: ActionMode? = null
    private val binding: FragmentVoicemailBinding by viewBinding(FragmentVoicemailBinding::bind)
    private lateinit var voicemailAdapter: VoicemailAdapter
    /**
     * The same selector instance is given to the adapter in initUi, so switching it on or off in
     * setMultiSelectMode changes how every row reacts to touches.
     */
    private val multiSelector = MultiSelector()
    /**
     * Filled only by updateOptionMenu and read by onPrepareOptionsMenu; insertion order is kept,
     * but only membership is checked.
     */
    private val optionMenuActions: MutableSet<OptionMenuAction> = LinkedHashSet()
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls.VoiceMail)
    private var voicemailCallback: IVoicemailCallback? = null
    /**
     * Set by onSensorChanged on each proximity reading.
     */
    private var mIsNear: Boolean = false

    @InjectPresenter
    lateinit var voicemailPresenter: VoicemailPresenter

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    @Inject
    lateinit var networkRepository: INetworkRepository

    /**
     * Both fields are set by startProximitySensor; a non-null wake lock is what keeps a second
     * start from registering the listener again.
     */
    private var mSensorManager: SensorManager? = null
    private var mProximityWakeLock: PowerManager.WakeLock? = null

    /**
     * Registered in onStart and removed in onStop, so call updates reach this screen only while it
     * is started.
     */
    private val softphoneServiceCallback: ISoftphoneServiceCallback =
        object : ISoftphoneServiceCallback {

            override fun onCallsError(errorCode: Int) { // Do nothing.
            }

            // Call state values are compared as plain codes, and a null or empty list counts as no
            // call, which takes the else branch and enables the controls again.
            override fun onCallsListUpdated(iCalls: ArrayList<CallState>?) {
                // A call with state 3 pauses any voicemail that is playing, using the same fields
                // as a user pause but without logging analytics.
                if (!iCalls.isNullOrEmpty() && iCalls.any { it.callState == 3 }) {
                    pauseVoicemailPlayback()
                }
                // Playback controls are disabled while a call is in one of these states
                if (!iCalls.isNullOrEmpty() && iCalls.any {
                        it.callState == 0 ||
                                it.callState == 3 ||
                                it.callState == 4
                    }) {
                    // Only the expanded row shows play controls, so only that row is redrawn after
                    // the adapter flag changes; both null and -1 mean no row is expanded.
                    val position = voicemailAdapter.findExpandedPosition()
                    voicemailAdapter.actionsEnabled = false
                    if (position != null && position != -1) {
                        voicemailAdapter.notifyItemChanged(position)
                    }
                } else {
                    val position = voicemailAdapter.findExpandedPosition()
                    voicemailAdapter.actionsEnabled = true
                    if (position != null && position != -1) {
                        voicemailAdapter.notifyItemChanged(position)
                    }
                }
            }

            override fun onCallIdsChanged(oldCallId: String?, newCallId: String) {
                // Do nothing.
            }

            override fun onCallParked(callId: Int, extension: String?) {
                // Do nothing.
            }

            override fun onCallQualityChanged(quality: CallQuality, noRtpMedia: Boolean) {
                // Do nothing.
            }
        }

    override fun doCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_voicemail, container, false)
    }

    /**
     * Runs once the view exists, and the adapter is built here rather than at construction because
     * the presenter and the context are needed. The adapter's play mode is fixed at creation from
     * isAudioPlayerEnabled and is not read again.
     */
    override fun initUi(view: View, iSavedInstanceState: Bundle?) {
        voicemailAdapter = VoicemailAdapter(
            requireContext(),
            multiSelector,
            this,
            voicemailPresenter.voiceMailInteractor.isAudioPlayerEnabled()
        )
        val swipeListLayout = binding.swipeListLayout
        swipeListLayout.swipeRefresh.setColorSchemeColors(
            ContextUtils.resolveColorAttr(
                requireContext(),
                android.R.attr.colorAccent
            )
        )
        swipeListLayout.swipeRefresh.setOnRefreshListener(this)
        val recyclerView = swipeListLayout.recyclerView
        // The expanding item animator is set before the adapter is attached, so the first binding
        // of the rows already uses it.
        recyclerView.itemAnimator = ExpandItemAnimator()
        swipeListLayout.fastScroll.attachRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setOnScrollToLastListener(this)
        swipeListLayout.emptyText.setText(R.string.voicemail_empty_list)
        swipeListLayout.emptyIcon.setImageResource(R.drawable.ic_empty_voicemail)
        swipeListLayout.emptyIcon.visibility = View.VISIBLE
        // Both header texts open the generic delete confirmation: dateText deletes all voicemails
        // and durationText deletes only the read ones, and each runs only after a positive answer.
        binding.dateText.setOnClickListener { confirmDeletion { voicemailPresenter.deleteAllVoicemails() } }
        binding.durationText.setOnClickListener { confirmDeletion { voicemailPresenter.deleteAllReadVoicemails() } }
        recyclerView.adapter = voicemailAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_voicemail_list, menu)
    }

    /**
     * Each of the three items is shown only if the presenter listed its action in the last
     * updateOptionMenu call; before that call the set is empty and all three stay hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        setMenuItemVisibility(
            menu, R.id.voicemail_option_menu_delete_all,
            optionMenuActions.contains(OptionMenuAction.DELETE_ALL)
        )
        setMenuItemVisibility(
            menu, R.id.voicemail_option_menu_mark_all_as_unread,
            optionMenuActions.contains(OptionMenuAction.MARK_ALL_AS_UNREAD)
        )
        setMenuItemVisibility(
            menu, R.id.voicemail_option_menu_mark_all_as_read,
            optionMenuActions.contains(OptionMenuAction.MARK_ALL_AS_READ)
        )
    }

    /**
     * The old set is cleared rather than merged, so an action left out of availableActions is
     * hidden the next time the menu is prepared.
     */
    override fun updateOptionMenu(availableActions: Set<OptionMenuAction>) {
        optionMenuActions.clear()
        optionMenuActions.addAll(availableActions)
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Delete-all asks first; the real deletion happens in onConfirmed under
            // CONFIRM_DELETE_ALL_DIALOG_TAG.
            R.id.voicemail_option_menu_delete_all -> {
                val builder = ConfirmationDialog.Builder(this)
                builder.config.tag = CONFIRM_DELETE_ALL_DIALOG_TAG
                builder.setButtonResIds(
                    R.string.voicemail_dialog_confirm_delete_positive_button,
                    R.string.confirmation_dialog_cancel_button_label
                )
                builder.setMessage(R.string.voicemail_dialog_confirm_delete_all_message)
                builder.show()
            }

            // Both mark-all items pass null in place of an id array, and the boolean is the read
            // state to apply.
            R.id.voicemail_option_menu_mark_all_as_read -> voicemailPresenter.markVoicemailsAsRead(
                null,
                true
            )

            R.id.voicemail_option_menu_mark_all_as_unread -> voicemailPresenter.markVoicemailsAsRead(
                null,
                false
            )
        }
        // The superclass result is returned whatever branch ran, so this override does not itself
        // report the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The action mode is started lazily on the first call; if the activity is not an
     * AppCompatActivity, initActions gives null and nothing is shown.
     */
    override fun showMultiSelectActions(itemCount: Int, availableActions: Set<MultiSelectAction>) {
        if (actionMode == null) {
            if (initActions() == null) return
        }
        actionMode?.let {
            it.menu?.let { menu ->
                menu.findItem(R.id.action_voicemail_call).isVisible =
                    availableActions.contains(MultiSelectAction.CALL)
                menu.findItem(R.id.action_voicemai_mark_as_read).isVisible =
                    availableActions.contains(MultiSelectAction.MARK_ALL_AS_READ)
                menu.findItem(R.id.action_voicemai_mark_as_unread).isVisible =
                    availableActions.contains(MultiSelectAction.MARK_ALL_AS_UNREAD)
                menu.findItem(R.id.action_voicemail_block).apply {
                    isVisible = availableActions.contains(MultiSelectAction.BLOCK)
                    // The block and unblock labels are quantity strings chosen by itemCount, so
                    // one selected row and three selected rows can get different wording.
                    title = requireContext().resources.getQuantityString(
                        R.plurals.contact_block_template,
                        itemCount
                    )
                }
                menu.findItem(R.id.action_voicemail_unblock).apply {
                    isVisible = availableActions.contains(MultiSelectAction.UNBLOCK)
                    title = requireContext().resources.getQuantityString(
                        R.plurals.contact_unblock_template,
                        itemCount
                    )
                }
                // Setting a new title above drops any earlier span, so the error color is applied
                // again after each title update.
                setBlockMenuItemTextColor(menu)
            }
            // The action mode title is just the number of selected rows, for example "3".
            it.title = itemCount.toString()
            it.invalidate()
        }
    }

    /**
     * Wraps the whole title of the block item, from index 0 to its length, in a foreground color
     * taken from the itemTextErrorColor theme attribute; a menu without that item is left as it
     * is.
     */
    private fun setBlockMenuItemTextColor(menu: Menu?) {
        menu?.findItem(R.id.action_voicemail_block)?.let { item ->
            val itemTitle = item.title.toString()
            val titleWithColor = SpannableString(itemTitle)
            titleWithColor.setSpan(
                ForegroundColorSpan(
                    ContextUtils.resolveColorAttr(
                        requireContext(),
                        R.attr.itemTextErrorColor
                    )
                ),
                0,
                itemTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            item.title = titleWithColor
        }
    }

    /**
     * Finishing the mode also runs onDestroyActionMode, which clears actionMode and the
     * presenter's selection; the field is nulled here as well, so it is null even when no mode was
     * shown.
     */
    override fun hideMultiSelectActions() {
        actionMode?.finish()
        actionMode = null
    }

    /**
     * Rows are found by voicemail id, not by position, so an item that is no longer in the adapter
     * is skipped.
     */
    override fun updateVoicemailItem(item: Item) {
        val position = voicemailAdapter.findPositionById(item.voicemail.voicemailId)
        if (position != null) {
            // The row being replaced must be a data row
            voicemailAdapter.items[position] as VoicemailAdapter.Item.DataRow
            // The row object is replaced rather than changed in place, and notifyItemChanged then
            // rebinds only that position.
            voicemailAdapter.items[position] = VoicemailAdapter.Item.DataRow(item)
            voicemailAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Unlike setVoicemailList, this leaves the empty-list view as it is, and so suits incremental
     * updates.
     */
    override fun updateVoicemailList(itemList: List<Item>) {
        voicemailAdapter.setItems(itemList)
    }

    override fun setVoicemailList(itemList: List<Item>) {
        voicemailAdapter.setItems(itemList)
        // The empty placeholder is shown exactly when the new list has no items.
        binding.swipeListLayout.empty.setVisibleOrGone(itemList.isEmpty())
    }

    override fun scrollVoicemailsToTop() {
        val layoutManager = binding.swipeListLayout.recyclerView.layoutManager
        layoutManager?.scrollToPosition(0)
    }

    /**
     * REFRESHING shows only the swipe spinner, LOADING_VIEW shows only the full loading layout,
     * and CONTENT hides both.
     */
    override fun setLoadingViewStyle(loadingViewStyle: LoadingViewStyle) {
        when (loadingViewStyle) {
            LoadingViewStyle.REFRESHING -> {
                binding.loadingLayout.setVisibleOrGone(false)
                binding.swipeListLayout.swipeRefresh.isRefreshing = true
            }

            LoadingViewStyle.LOADING_VIEW -> {
                binding.loadingLayout.setVisibleOrGone(true)
                binding.swipeListLayout.swipeRefresh.isRefreshing = false
            }

            LoadingViewStyle.CONTENT -> {
                binding.loadingLayout.setVisibleOrGone(false)
                binding.swipeListLayout.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Only the Remain variant of the audio time is drawn here; other variants are ignored, as are
     * ids the adapter no longer holds.
     */
    override fun updateVoicemailPlayingProgress(item: Item) {
        val voicemail = item.voicemail
        val position = voicemailAdapter.findPositionById(voicemail.voicemailId)
        if (position != null) {
            val audioTime = item.audioTime
            if (audioTime is VoicemailAudioTime.Remain) {
                val progressMs = audioTime.timeMs
                // toSeconds truncates, so for a 60 second voicemail at 15500 ms the remaining time
                // is 60 - 15 = 45, shown with a leading minus.
                val remainedSeconds = voicemail.durationSeconds - TimeUnit.MILLISECONDS.toSeconds(progressMs)
                val formattedRemained = "-" + TimeUtils.formatDuration(remainedSeconds)
                // Passing a Bundle as the payload asks the adapter for a partial rebind with the
                // new progress and the remaining-time label, instead of rebinding the whole row.
                val bundle = Bundle()
                bundle.putInt("BUNDLE_ARG_PLAYING_PROGRESS", progressMs.toInt())
                bundle.putString("BUNDLE_ARG_FORMATTED_REMAINED_DURATION", formattedRemained)
                voicemailAdapter.notifyItemChanged(position, bundle)
            }
        }
    }

    /**
     * Sends only the play state as a payload, so the row can switch its play icon without
     * rebinding everything else.
     */
    override fun updateIsVoicemailPlaying(item: Item) {
        val position = voicemailAdapter.findPositionById(item.voicemail.voicemailId)
        if (position != null) {
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_ARG_PLAY_STATE_CHANGED", item.isPlaying)
            voicemailAdapter.notifyItemChanged(position, bundle)
        }
    }

    /**
     * Same payload approach for the speaker toggle; the value comes from item.isSpeakerOn, which
     * onClickSpeaker sets before this call.
     */
    override fun updateIsVoicemailSpeakerSelected(item: Item) {
        val position = voicemailAdapter.findPositionById(item.voicemail.voicemailId)
        if (position != null) {
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_ARG_SPEAKER", item.isSpeakerOn)
            voicemailAdapter.notifyItemChanged(position, bundle)
        }
    }

    /**
     * When selection is turned off, each selected position is redrawn before the selections are
     * cleared; clearing first would lose the positions, and those rows would keep their selected
     * look.
     */
    override fun setMultiSelectMode(enabled: Boolean) {
        val selector = multiSelector
        selector.isSelectable = enabled
        if (!enabled) {
            for (position in selector.selectedPositions) {
                voicemailAdapter.notifyItemChanged(position.toInt())
            }
            selector.clearSelections()
        }
    }

    /**
     * Result ordinals map in order: 0 to marked as read, 1 to marked as unread, 2 to copied; any
     * other ordinal throws.
     */
    override fun showSnackWithOperationResult(result: ActionResult) {
        SnackBarHelper(
            when (result.ordinal) {
                0 -> R.string.voicemail_marked_as_read
                1 -> R.string.voicemail_marked_as_unread
                2 -> R.string.message_copied
                else -> throw NoWhenBranchMatchedException()
            },
            0
        ).showSnackbar(binding.root)
    }

    /**
     * The whole start is skipped while a wake lock is held, so repeated calls during playback do
     * not register the listener a second time.
     */
    override fun startProximitySensor() {
        if (mProximityWakeLock == null) {
            mSensorManager =
                requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mSensorManager?.run {
                val sensor = getDefaultSensor(Sensor.TYPE_PROXIMITY)
                registerListener(this@VoicemailFragment, sensor, SensorManager.SENSOR_DELAY_UI)
            }
            startSensor()
        }
    }

    /**
     * The listener is removed even if no wake lock was taken; stopSensor then releases the lock
     * only if it is held.
     */
    override fun stopProximitySensor() {
        mSensorManager?.unregisterListener(this)
        stopSensor()
    }

    /**
     * Showing the footer appends a progress row and remembers its index; hiding removes the row at
     * the remembered index. For example, with 20 rows, showing adds index 20 and hiding removes
     * index 20 again.
     */
    override fun setFooterProgressShown(shown: Boolean) {
        val progressBarPosition = voicemailAdapter.progressBarPosition
        if (shown) {
            voicemailAdapter.items.add(VoicemailAdapter.Item.ProgressBarRow)
            val lastPosition = voicemailAdapter.items.lastIndex
            voicemailAdapter.notifyItemInserted(lastPosition)
            voicemailAdapter.progressBarPosition = lastPosition
        } else if (progressBarPosition != null) {
            voicemailAdapter.items.removeAt(progressBarPosition)
            voicemailAdapter.notifyItemRemoved(progressBarPosition)
            voicemailAdapter.progressBarPosition = null
        }
    }

    /**
     * The branches differ only in the flag they set; the expanded row is redrawn so its play
     * controls reflect the new state.
     */
    override fun setPlayControlsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            val position = voicemailAdapter.findExpandedPosition()
            voicemailAdapter.actionsEnabled = true
            if (position != null && position != -1) {
                voicemailAdapter.notifyItemChanged(position)
            }
        } else {
            val position = voicemailAdapter.findExpandedPosition()
            voicemailAdapter.actionsEnabled = false
            if (position != null && position != -1) {
                voicemailAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Asks for the transcription again only for the expanded row, and only if that row holds a
     * voicemail rather than the footer progress row.
     */
    override fun reloadCurrentItemTranscription() {
        val position = voicemailAdapter.findExpandedPosition()
        if (position != null && position != -1) {
            val row = voicemailAdapter.items[position]
            if (row is VoicemailAdapter.Item.DataRow) {
                voicemailAdapter.fragment.onLoadTranscription(row.voicemailItem.voicemail)
            }
        }
    }

    override fun shareVoicemails(voicemails: Array<Voicemail>) {
        voicemailCallback?.shareVoicemails(voicemails)
    }

    /**
     * The analytics origin is stored before the host places the call, so the call is recorded as
     * coming from voicemail.
     */
    override fun makeCallByPhone(phone: String) {
        analyticsParametersStorage.storeFrom(ParamValues.VOICEMAIL)
        voicemailCallback?.callNumber(phone)
    }

    /**
     * A plain progress flag maps onto the full loading layout or onto content, and never onto the
     * swipe spinner.
     */
    override fun showProgress(progress: Boolean) {
        setLoadingViewStyle(if (progress) LoadingViewStyle.LOADING_VIEW else LoadingViewStyle.CONTENT)
    }

    override fun showToast(messageId: Int) {
        ToastExt.showToast(requireContext(), messageId, Toast.LENGTH_LONG)
    }

    /**
     * Starts the support action mode and stores it; the callback below works directly on the
     * presenter's selectedItems list and its viewState.
     */
    private fun initActions(): ActionMode? {
        actionMode =
            (activity as? AppCompatActivity)?.startSupportActionMode(object : ActionMode.Callback {

                // Inflates the shared selection menu, colors the block item and tells the host
                // that selection mode has begun; returning true lets the mode be created.
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    activity?.menuInflater?.inflate(R.menu.menu_selection_deletion, menu)
                    setBlockMenuItemTextColor(menu)
                    voicemailCallback?.onActionModeStarted()
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return true
                }

                // Most branches end with the same three steps: clear the selection, turn
                // multi-select off and hide the action mode, so the screen leaves selection mode
                // after acting.
                override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
                    val selectedItems = voicemailPresenter.selectedItems
                    val viewState = voicemailPresenter.viewState
                    when (item?.itemId) {
                        R.id.action_voicemail_call -> {
                            if (selectedItems.isNotEmpty()) {
                                val voicemails = selectedItems.map { it.voicemail }
                                // A call starts only if the presenter judges the selected
                                // voicemails callable and the first one has a phone number;
                                // otherwise the selection is kept and nothing happens.
                                if (VoicemailPresenter.isCallable(voicemails)) {
                                    val phoneNumber = voicemails.firstOrNull()?.phoneNumber
                                    if (phoneNumber != null) {
                                        selectedItems.clear()
                                        viewState.setMultiSelectMode(false)
                                        viewState.hideMultiSelectActions()
                                        viewState.makeCallByPhone(phoneNumber)
                                    }
                                }
                            } else {
                                voicemailPresenter.logger.w("The selected items is empty!", null)
                            }
                        }

                        R.id.action_share -> {
                            if (selectedItems.isNotEmpty()) {
                                val voicemails = selectedItems.map { it.voicemail }.toTypedArray()
                                viewState.shareVoicemails(voicemails)
                                selectedItems.clear()
                                viewState.setMultiSelectMode(false)
                                viewState.hideMultiSelectActions()
                            } else {
                                voicemailPresenter.logger.w("The selected items is empty!", null)
                            }
                        }

                        R.id.action_voicemai_mark_as_read -> {
                            if (selectedItems.isNotEmpty()) {
                                val ids = selectedItems.map { it.voicemail.voicemailId }
                                voicemailPresenter.markVoicemailsAsRead(ids.toIntArray(), true)
                                selectedItems.clear()
                                viewState.setMultiSelectMode(false)
                                viewState.hideMultiSelectActions()
                            } else {
                                voicemailPresenter.logger.w("The selected items is empty!", null)
                            }
                        }

                        R.id.action_voicemai_mark_as_unread -> {
                            if (selectedItems.isNotEmpty()) {
                                val ids = selectedItems.map { it.voicemail.voicemailId }
                                voicemailPresenter.markVoicemailsAsRead(ids.toIntArray(), false)
                                selectedItems.clear()
                                viewState.setMultiSelectMode(false)
                                viewState.hideMultiSelectActions()
                            } else {
                                voicemailPresenter.logger.w("The selected items is empty!", null)
                            }
                        }

                        // The selection is not cleared here, because the delete-selected
                        // confirmation reads selectedItems again when the user accepts. One id
                        // goes to the single-delete dialog, which keeps the id in its cookies.
                        R.id.action_delete -> {
                            val voicemails = selectedItems.map { it.voicemail }
                            val ids = voicemails.map { it.voicemailId }.toIntArray()
                            if (voicemails.isEmpty()) {
                                voicemailPresenter.logger.w("The selected items is empty!", null)
                            } else if (ids.size == 1) {
                                viewState.showConfirmDeleteDialogForSingle(ids.first())
                            } else {
                                viewState.showConfirmDeleteDialogForSelected(ids)
                            }
                        }

                        R.id.action_voicemail_block -> {
                            // One entry per phone number
                            val itemsToBlock = selectedItems.distinctBy { it.voicemail.phoneNumber }
                            viewState.confirmBlockingNumber(itemsToBlock.size) {
                                itemsToBlock.forEach { voicemailPresenter.blockNumber(it.voicemail.phoneNumber) }
                            }
                        }

                        R.id.action_voicemail_unblock -> voicemailPresenter.unblockSelectedNumbers()

                        // Save only leaves selection mode and performs no other work here.
                        R.id.action_save -> {
                            selectedItems.clear()
                            viewState.setMultiSelectMode(false)
                            viewState.hideMultiSelectActions()
                        }
                    }
                    // Every click is reported as handled, including items that no branch matches.
                    return true
                }

                // Runs whenever the mode ends, whether through a back press, the close button or
                // finish; any remaining selection is dropped, and the host is told to clear its
                // own selection.
                override fun onDestroyActionMode(mode: ActionMode) {
                    val selectedItems = voicemailPresenter.selectedItems
                    if (selectedItems.isNotEmpty()) {
                        selectedItems.clear()
                        voicemailPresenter.viewState.setMultiSelectMode(false)
                        voicemailPresenter.viewState.hideMultiSelectActions()
                    }
                    voicemailCallback?.clearSelection()
                    actionMode = null
                }
            })
        return actionMode
    }

    /**
     * The title is a quantity string for numberCount, and onAccept runs only on the positive
     * button; cancel just dismisses.
     */
    override fun confirmBlockingNumber(numberCount: Int, onAccept: () -> Unit) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.FlatDarkMaterialAlertDialog)
            .setTitle(requireContext().resources.getQuantityString(R.plurals.confirm_block_number_template, numberCount))
            .setMessage(R.string.confirm_block_number_message)
            .setPositiveButton(R.string.confirmation_dialog_positive_button_text) { _, _ ->
                onAccept()
            }
            .setNegativeButton(R.string.confirmation_dialog_cancel_button_label) { di, _ ->
                di.dismiss()
            }.show()
    }

    /**
     * Moxy calls this to build the presenter, which receives the MainComponent looked up from the
     * fragment.
     */
    @ProvidePresenter
    fun provideVoicemailPresenter(): VoicemailPresenter {
        val mainComponent = getComponent(MainComponent::class.java)
        return VoicemailPresenter(mainComponent)
    }

    /**
     * Injection happens only when a MainComponent is found, and the return value reports whether
     * it happened.
     */
    override fun injectDependencies(): Boolean {
        val mainComponent = getComponent(MainComponent::class.java)
        mainComponent?.injectVoicemailFragment(this)
        return mainComponent != null
    }

    /**
     * The voicemail id goes into the dialog's cookies, so onConfirmed can read it back under
     * ARG_VOICEMAIL_ID.
     */
    override fun showConfirmDeleteDialogForSingle(voicemailId: Int) {
        val title = getString(R.string.voicemail_dialog_confirm_delete_title)
        val message = getString(R.string.voicemail_dialog_confirm_delete_single_record_subtitle)
        val builder = ConfirmationDialog.Builder(this)
        val config = builder.config
        config.tag = CONFIRM_DELETE_SINGLE_DIALOG_TAG
        builder.setButtonResIds(
            R.string.voicemail_dialog_confirm_delete_positive_button,
            R.string.confirmation_dialog_cancel_button_label
        )
        config.title = title
        config.message = message
        builder.cookies.putInt(ARG_VOICEMAIL_ID, voicemailId)
        builder.show()
    }

    /**
     * Only the count is shown in the message; the ids are not stored, and onConfirmed deletes
     * whatever is in selectedItems at that time.
     */
    override fun showConfirmDeleteDialogForSelected(voicemailsIds: IntArray) {
        val message =
            getString(R.string.voicemail_dialog_confirm_delete_selected_subtitle, voicemailsIds.size)
        val builder = ConfirmationDialog.Builder(this)
        val config = builder.config
        config.tag = CONFIRM_DELETE_SELECTED_DIALOG_TAG
        builder.setButtonResIds(
            R.string.voicemail_dialog_confirm_delete_positive_button,
            R.string.confirmation_dialog_cancel_button_label
        )
        config.message = message
        builder.show()
    }

    /**
     * Items are matched by voicemail id, so a different Item instance for the same voicemail is
     * still removed; removing the last one leaves multi-select mode.
     */
    override fun onUnselect(item: Item) {
        val selectedItems = voicemailPresenter.selectedItems
        selectedItems.removeIf { it.voicemail.voicemailId == item.voicemail.voicemailId }
        if (selectedItems.isEmpty()) {
            voicemailPresenter.viewState.setMultiSelectMode(false)
            voicemailPresenter.viewState.hideMultiSelectActions()
        } else {
            voicemailPresenter.updateMultiSelectActions(selectedItems)
        }
    }

    /**
     * The first selection turns multi-select on before the item is added; the presenter then
     * recomputes the available actions for the whole selection.
     */
    override fun onSelect(item: Item) {
        val selectedItems = voicemailPresenter.selectedItems
        if (selectedItems.isEmpty()) {
            voicemailPresenter.viewState.setMultiSelectMode(true)
        }
        selectedItems.add(item)
        voicemailPresenter.updateMultiSelectActions(selectedItems)
    }

    /**
     * Negative answers and dialogs without a tag are ignored, and tags not listed below do
     * nothing.
     */
    override fun onConfirmed(positive: Boolean, tag: String?, cookies: Bundle?) {
        if (positive && tag != null) {
            when (tag) {
                CONFIRM_DELETE_SINGLE_DIALOG_TAG -> {
                    // A single-delete confirmation with no cookies bundle is treated as an error
                    // instead of deleting an unknown id.
                    val id = cookies?.getInt(ARG_VOICEMAIL_ID) ?: throw IllegalStateException(
                        "No $ARG_VOICEMAIL_ID set"
                    )
                    voicemailPresenter.deleteVoicemails(intArrayOf(id))
                    voicemailPresenter.selectedItems.clear()
                    voicemailPresenter.viewState.setMultiSelectMode(false)
                    voicemailPresenter.viewState.hideMultiSelectActions()
                }
                CONFIRM_DELETE_SELECTED_DIALOG_TAG -> {
                    val selectedItems = voicemailPresenter.selectedItems
                    if (selectedItems.isNotEmpty()) {
                        val ids = selectedItems.map { it.voicemail.voicemailId }
                        voicemailPresenter.deleteVoicemails(ids.toIntArray())
                        selectedItems.clear()
                        voicemailPresenter.viewState.setMultiSelectMode(false)
                        voicemailPresenter.viewState.hideMultiSelectActions()
                    } else {
                        voicemailPresenter.logger.w("The selected items is empty!", null)
                    }
                }
                CONFIRM_DELETE_ALL_DIALOG_TAG -> voicemailPresenter.deleteAllVoicemails()
            }
        }
    }

    /**
     * The host activity must implement IVoicemailCallback; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            voicemailCallback = context as IVoicemailCallback
        } catch (ignore: ClassCastException) {
            throw ClassCastException(
                "$context must implement VoicemailFragment.IVoicemailCallback"
            )
        }
    }

    override fun onRefresh() {
        voicemailPresenter.updateVoicemails(LoadingViewStyle.REFRESHING, false)
    }

    /**
     * Expanding or collapsing a row stops any playing or paused voicemail, and switches the stream
     * from music back to the voice call stream.
     */
    override fun onItemExpandChanged() {
        voicemailPresenter.player.run {
            if (active || focusDelayed) {
                reset()
            }
            if (streamType == AudioManager.STREAM_MUSIC) {
                streamType = AudioManager.STREAM_VOICE_CALL
            }
        }
    }

    /**
     * With the adapter's own audio player disabled, a tap toggles between stopping and starting.
     * Stopping restores the full duration and sets playingPosition to -1 before resetting the
     * player.
     */
    override fun onClickPlayControl(item: Item) {
        val player = voicemailPresenter.player
        val voicemail = item.voicemail
        if (!voicemailPresenter.voiceMailInteractor.isAudioPlayerEnabled()) {
            if (player.isCurrentVoicemail(voicemail)) {
                item.isPlaying = false
                item.audioTime = VoicemailAudioTime.Duration(voicemail.durationSeconds)
                voicemailPresenter.playingPosition = -1
                voicemailPresenter.viewState.updateIsVoicemailPlaying(item)
                player.reset()
            } else {
                voicemailPresenter.startPlaying(item)
            }
        } else if (player.isCurrentVoicemail(voicemail)) {
            val analyticsHelper = voicemailPresenter.analyticsHelper
            val builder = Event.Builder(EventNames.VOICEMAIL_ACTION)
            builder.addParam(ParamNames.ACTION, ParamValues.PAUSE)
            analyticsHelper.analytics.logEvent(builder.build())
            item.isPlaying = false
            voicemailPresenter.getPlayingItem()?.isPlaying = false
            voicemailPresenter.viewState.updateIsVoicemailPlaying(item)
            player.focusDelayed = true
            player.active = false
            player.playButton?.let { player.resetIcon(it) }
            player.mediaPlayer?.pause()
            // The proximity sensor runs only while audio plays, so it is stopped on pause and
            // started again on resume.
            voicemailPresenter.viewState.stopProximitySensor()
        } else if (player.focusDelayed) {
            val analyticsHelper = voicemailPresenter.analyticsHelper
            val builder = Event.Builder(EventNames.VOICEMAIL_ACTION)
            builder.addParam(ParamNames.ACTION, ParamValues.RESUME)
            analyticsHelper.analytics.logEvent(builder.build())
            item.isPlaying = true
            voicemailPresenter.getPlayingItem()?.isPlaying = true
            voicemailPresenter.viewState.updateIsVoicemailPlaying(item)
            player.focusDelayed = false
            player.active = true
            player.resume()
            voicemailPresenter.viewState.startProximitySensor()
        } else {
            voicemailPresenter.startPlaying(item)
        }
    }

    /**
     * The speaker counts as on while the stream is STREAM_MUSIC; the tap records the opposite of
     * the current state and then flips the stream to match it.
     */
    override fun onClickSpeaker(item: Item) {
        val player = voicemailPresenter.player
        item.isSpeakerOn = player.streamType != AudioManager.STREAM_MUSIC
        voicemailPresenter.viewState.updateIsVoicemailSpeakerSelected(item)
        if (player.streamType == AudioManager.STREAM_MUSIC) {
            player.streamType = AudioManager.STREAM_VOICE_CALL
            // Moving back to the voice call stream starts the proximity sensor, but only if the
            // tapped voicemail is the one loaded in the player.
            if (player.isCurrentVoicemail(item.voicemail)) {
                voicemailPresenter.viewState.startProximitySensor()
            }
        } else {
            player.streamType = AudioManager.STREAM_MUSIC
        }
    }

    /**
     * trackingProgress stays false while the user drags the seek bar, and
     * onProgressChangeCompleted always sets it back to true.
     */
    override fun onProgressChangeStarted(item: Item) {
        voicemailPresenter.player.trackingProgress = false
    }

    override fun onProgressChangeCompleted(item: Item, progress: Int) {
        val player = voicemailPresenter.player
        val voicemail = item.voicemail
        val progressMap = player.positions
        val voicemailId = voicemail.voicemailId
        // A voicemail with no stored position counts as -1, so the first seek to any position of 0
        // or more is logged as fast forward. A later move from 5000 to 2000 is logged as rewind.
        val previousProgress = progressMap[voicemailId] ?: -1
        // Negative progress, or a drop on the same position, changes nothing apart from restoring
        // trackingProgress.
        if (progress >= 0 && previousProgress != progress) {
            val analyticsHelper = voicemailPresenter.analyticsHelper
            val builder = Event.Builder(EventNames.VOICEMAIL_ACTION)
            if (previousProgress < progress) {
                builder.addParam(ParamNames.ACTION, ParamValues.FAST_FORWARD)
            } else {
                builder.addParam(ParamNames.ACTION, ParamValues.REWIND)
            }
            analyticsHelper.analytics.logEvent(builder.build())
            // The player is pointed at this voicemail and the target is stored both as a pending
            // seek and as a direct seek, so it applies whether or not a media player exists yet.
            player.voicemail = voicemail
            progressMap[voicemailId] = progress
            player.pendingSeek = progress.toLong()
            player.mediaPlayer?.seekToPosition(progress.toLong())
        }
        player.trackingProgress = true
    }

    override fun onVoicemailServiceInfoUpdated(voicemailsServiceInfo: VoicemailsServiceInfo) {
        voicemailCallback?.onVoicemailServiceInfoUpdated(voicemailsServiceInfo)
    }

    override fun onClickDelete(voicemail: Voicemail) {
        voicemailPresenter.viewState.showConfirmDeleteDialogForSingle(voicemail.voicemailId)
    }

    /**
     * Numbers without any digit are ignored, so no call is attempted for them.
     */
    override fun onClickCall(voicemail: Voicemail) {
        val phoneNumber: String = voicemail.phoneNumber
        if (PhoneUtils.hasDigits(phoneNumber)) {
            makeCallByPhone(phoneNumber)
        }
    }

    override fun onRead(voicemail: Voicemail, read: Boolean) {
        voicemailPresenter.markVoicemailAsRead(voicemail, read)
    }

    override fun onLoadTranscription(voicemail: Voicemail) {
        voicemailPresenter.loadTranscription(voicemail)
    }

    /**
     * The popup reuses the selection menu but hides call and delete. It shows only the read state
     * the voicemail can change to, and shows block or unblock only when the number can be blocked.
     */
    override fun onClickMoreActions(item: Item, anchor: View) {
        val popupMenu = PopupMenuExt(requireContext(), anchor).apply {
            menuInflater.inflate(R.menu.menu_selection_deletion, menu)
            menu.findItem(R.id.action_voicemail_call)?.isVisible = false
            menu.findItem(R.id.action_delete)?.isVisible = false
            menu.findItem(R.id.action_voicemai_mark_as_unread)?.isVisible = item.voicemail.isRead
            menu.findItem(R.id.action_voicemai_mark_as_read)?.isVisible = !item.voicemail.isRead
            menu.findItem(R.id.action_voicemail_unblock)?.apply {
                isVisible = item.isBlocked && item.canBeBlocked
            }
            menu.findItem(R.id.action_voicemail_block)?.apply {
                isVisible = !item.isBlocked && item.canBeBlocked
            }
            setBlockMenuItemTextColor(menu)
            // Each click is handled on this one voicemail; save does nothing, and the listener
            // always reports the click as consumed.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_voicemail_block -> confirmBlockingNumber(1) {
                        voicemailPresenter.blockNumber(item.voicemail.phoneNumber)
                    }
                    R.id.action_voicemai_mark_as_read -> voicemailPresenter.markVoicemailAsRead(item.voicemail, true)
                    R.id.action_voicemai_mark_as_unread -> voicemailPresenter.markVoicemailAsRead(item.voicemail, false)
                    R.id.action_save -> {
                    }
                    R.id.action_share -> shareVoicemails(arrayOf(item.voicemail))
                    R.id.action_voicemail_unblock -> voicemailPresenter.unblockNumber(item.voicemail)
                }
                true
            }
        }
        popupMenu.show()
    }

    /**
     * Scrolling to the last row asks the presenter for the next page; the footer progress row is
     * added through setFooterProgressShown.
     */
    override fun onScrolledToLast() {
        voicemailPresenter.getMoreVoicemails()
    }

    override fun sectionTag() = TAG

    /**
     * The list is reloaded on every resume, but the interactor refresh is skipped after a logout
     * request or when injection did not happen.
     */
    override fun onResume() {
        super.onResume()
        voicemailPresenter.updateVoicemails(LoadingViewStyle.REFRESHING, false)
        if (!CallScapeApp.logoutRequested && mIsDependencyInjected) {
            voicemailPresenter.voiceMailInteractor.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        bindToService()
    }

    /**
     * Removes the callback that onStart added, so the fragment gets no call updates while stopped.
     */
    override fun onStop() {
        super.onStop()
        unbindService()
    }

    private fun bindToService() {
        voicemailPresenter.connectionStateService.addCallback(softphoneServiceCallback)
        // Asks for the current calls, so an ongoing call reaches the callback without waiting for
        // the next call state change.
        voicemailPresenter.connectionStateService.requestCallState()
    }

    private fun unbindService() {
        voicemailPresenter.connectionStateService.removeCallback(softphoneServiceCallback)
    }

    override fun onDetach() {
        super.onDetach()
        voicemailCallback = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }

    /**
     * A first reading below 0.1 counts as near; any other value counts as far.
     */
    override fun onSensorChanged(event: SensorEvent) {
        mIsNear = event.values[0] < 0.1f
    }

    private fun isNear(): Boolean {
        return mProximityWakeLock != null && (mProximityWakeLock?.isHeld == true && mIsNear)
    }

    /**
     * Takes a proximity wake lock at most once, since an existing lock returns early. Any failure
     * to create or acquire it is logged and otherwise ignored.
     */
    private fun startSensor() {
        if (mProximityWakeLock != null) {
            return
        }

        try {
            val manager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
            manager?.let {
                mProximityWakeLock = it.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "net.evvotec.sip.popup:proximity_wake_lock"
                )
                mProximityWakeLock?.acquire()
            }
        } catch (e: Exception) {
            logger.e(e, null)
        }
    }

    /**
     * The reference is dropped only after a held lock is released.
     */
    private fun stopSensor() {
        if (mProximityWakeLock?.isHeld == true) {
            mProximityWakeLock?.release(1)
            mProximityWakeLock = null
        }
    }

    /**
     * Uses the same player fields as the pause branch of onClickPlayControl, so a later tap on
     * play resumes instead of restarting.
     */
    private fun pauseVoicemailPlayback() {
        voicemailPresenter.player.run {
            focusDelayed = true
            active = false
            playButton?.let { resetIcon(it) }
            mediaPlayer?.pause()
        }
    }

    /**
     * Generic delete confirmation used by the two header click listeners; onAccept runs only on
     * the positive button.
     */
    private fun confirmDeletion(onAccept: () -> Unit) {
        MaterialAlertDialogBuilder(requireActivity(), R.style.FlatDarkMaterialAlertDialog)
            .setTitle(R.string.voicemail_dialog_confirm_delete_title)
            .setPositiveButton(R.string.voicemail_dialog_confirm_delete_positive_button) { _, _ ->
                onAccept()
            }
            .setNegativeButton(R.string.confirmation_dialog_cancel_button_label) { di, _ ->
                di.dismiss()
            }.show()
    }

    override fun hideSpaceMessage() {
        binding.spaceWarningView.setVisibleOrGone(false)
    }

    /**
     * The error and warning variants fill the same views and differ only in background attribute,
     * icon, the two texts and the text color of dateText.
     */
    override fun showSpaceErrorMessage() {
        with(binding) {
            spaceWarningView.isVisible = true
            spaceWarningView.setBackgroundColor(
                ContextUtils.resolveColorAttr(requireContext(), R.attr.spaceWarningViewBackgroundColor)
            )
            playIcon.setImageResource(R.drawable.ic_warning)
            titleText.setText(R.string.voicemail_behaviour_is_suspended)
            nameText.setText(R.string.account_cannot_receive_all_voice_messages)
            dateText.setTextColor(
                ContextUtils.resolveColorAttr(requireContext(), R.attr.itemTextColor)
            )
        }
    }

    override fun showSpaceWarningMessage() {
        with(binding) {
            spaceWarningView.isVisible = true
            spaceWarningView.setBackgroundColor(
                ContextUtils.resolveColorAttr(requireContext(), R.attr.spaceWarningViewHandledBackgroundColor)
            )
            playIcon.setImageResource(R.drawable.ic_attention)
            titleText.setText(R.string.some_data_may_not_be_synced)
            nameText.setText(R.string.account_reached_data_limit)
            dateText.setTextColor(
                ContextUtils.resolveColorAttr(requireContext(), R.attr.itemTextWarningColor)
            )
        }
    }

    /**
     * For request code 109, the dialog's arguments carry the voicemail as an Item under
     * "extra_voicemail", and a positive answer opens the single-delete confirmation for it. The
     * superclass result is always returned.
     */
    override fun onPositiveButton(fragment: DialogFragment, requestCode: Int): Boolean {
        if (requestCode == 109) {
            fragment
                ?.arguments
                ?.getParcelable<Item>("extra_voicemail")
                ?.voicemail
                ?.let { voicemailPresenter.viewState.showConfirmDeleteDialogForSingle(it.voicemailId) }
        }
        return super.onPositiveButton(fragment, requestCode)
    }

    /**
     * Contract the host activity must meet. Besides these two methods, the fragment also calls
     * onActionModeStarted, clearSelection and callNumber, which come from the parent interfaces.
     */
    interface IVoicemailCallback : IActionModeCallback, ICaller {

        fun shareVoicemails(voicemails: Array<Voicemail>)

        fun onVoicemailServiceInfoUpdated(voicemailsServiceInfo: VoicemailsServiceInfo)
    }
}
