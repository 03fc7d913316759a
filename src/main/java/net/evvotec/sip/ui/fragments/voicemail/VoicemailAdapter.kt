/*
 * Binds voicemail rows, plus an optional progress footer, into a RecyclerView. Each row shows
 * caller name, date, length, transcription and playback controls. A full bind redraws a row from
 * its IVoicemailView.Item. Partial rebinds arrive as Bundle payloads keyed by speaker, play state,
 * progress or remaining-time strings. Only one row is expanded at a time, tracked by voicemail id
 * in expandedId, and onExpandItemView switches it while calling back into the fragment. setItems
 * swaps the list through DiffUtil and carries over transcription states already loaded. All rows
 * share the seekProgress field while a seek-bar drag is under way.
 */
package net.evvotec.sip.ui.fragments.voicemail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SwappingHolder
import java.util.concurrent.TimeUnit
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewVoicemailListItemBinding
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarView
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * The selectable flag becomes every row holder's seekable flag, which decides whether the seek bar
 * gets a listener and can be enabled. All row callbacks go to fragment.
 */
class VoicemailAdapter(
    private val context: Context,
    private val multiSelector: MultiSelector,
    val fragment: VoicemailFragment,
    private val selectable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IViewHolderListener {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Read by getItemCount, getItemViewType and both bind methods. setItems replaces it with
     * DataRow entries only, so a ProgressBarRow present before that call is not kept.
     */
    var items = arrayListOf<Item>()

    /** Index of the footer ProgressBarRow while it is shown, else null (set by the fragment). */
    var progressBarPosition: Int? = null

    /**
     * Voicemail id of the expanded row, or null when none is expanded. Positions are looked up
     * again on each use through findExpandedPosition, so the value stays valid after rows move.
     * When given NO_POSITION, onExpandItemView stores -1 here.
     */
    private var expandedId: Int? = null

    /**
     * This class only clears it, at the end of every setItems call.
     */
    var pendingPosition: Int? = null
    /**
     * Read only during a full bind, so a change shows on a row once that row is rebound.
     */
    var actionsEnabled = true
    /**
     * Last seek-bar value dragged by the user, or -1 when no drag value is pending. It is shared
     * by all rows and reset at the start and end of every touch.
     */
    private var seekProgress = -1

    /**
     * Only the first payload is inspected, and each known Bundle key updates one view in place.
     * Unless the remaining-time string is present, control falls through to super. By the
     * RecyclerView.Adapter default, super runs the full two-argument bind, so speaker, play-state
     * or progress updates also end in a full rebind. The casts assume a data row; a payload sent
     * to the progress footer would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val payload = payloads.firstOrNull()
        if (payload is Bundle) {
            if (payload.containsKey("BUNDLE_ARG_SPEAKER")) {
                val speakerOn = payload.getBoolean("BUNDLE_ARG_SPEAKER", false)
                (holder as VoicemailItemViewHolder).binding.playButton.isSelected = speakerOn
            }
            if (payload.containsKey("BUNDLE_ARG_PLAY_STATE_CHANGED")) {
                val isPlaying = payload.getBoolean("BUNDLE_ARG_PLAY_STATE_CHANGED", false)
                (holder as VoicemailItemViewHolder).binding.statusIcon.setImageResource(
                    if (isPlaying) R.drawable.ic_voicemail_pause else R.drawable.ic_voicemail_play
                )
            }
            if (payload.containsKey("BUNDLE_ARG_PLAYING_PROGRESS")) {
                val itemHolder = holder as VoicemailItemViewHolder
                itemHolder.binding.progressSeekBar.progress =
                    payload.getInt("BUNDLE_ARG_PLAYING_PROGRESS", 0)
                // Selection highlight is re-read from multiSelector, with item id 0L, so progress
                // ticks keep the activated look in step with selection.
                itemHolder.itemView.isActivated =
                    itemHolder.multiSelector.isSelected(itemHolder.bindingAdapterPosition, 0L)
            }
            if (payload.containsKey("BUNDLE_ARG_FORMATTED_REMAINED_DURATION")) {
                val formattedDuration =
                    payload.getString("BUNDLE_ARG_FORMATTED_REMAINED_DURATION")
                // Only a non-null remaining-time string returns early and skips the full bind; a
                // null value falls through to super.
                if (formattedDuration != null) {
                    (holder as VoicemailItemViewHolder).binding.speedText.text = formattedDuration
                    return
                }
            }
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Full bind. The view type comes from the item itself, so a DataRow always reaches the
     * TYPE_DATA branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = items[position]

        when (viewType) {
            TYPE_DATA -> {
                (holder as VoicemailItemViewHolder).apply {

                    // Computed once per bind; the content area below is shown only when this
                    // position matches it.
                    val expandedPosition = findExpandedPosition()

                    when (item) {
                        is Item.DataRow -> {
                            val viewItem = item.voicemailItem
                            currentItem = viewItem
                            val context = itemView.context
                            val voicemail: Voicemail = viewItem.voicemail

                            // Unread voicemails show the caller name in bold; onExpandItemView
                            // sets isRead, so a rebind after expanding switches it to normal.
                            if (voicemail.isRead) {
                                binding.timeText.setTypeface(null, Typeface.NORMAL)
                            } else {
                                binding.timeText.setTypeface(null, Typeface.BOLD)
                            }

                            // Placeholder avatar is used when there is no contact, when the
                            // contact has no avatar URI, or when the URI is blank.
                            currentItem.contact?.avatarUri?.apply {
                                if (!isBlank()) {
                                    binding.avatar.setAvatar(this, R.drawable.ic_avatar_placeholder)
                                } else {
                                    binding.avatar.setAvatar(R.drawable.ic_avatar_placeholder)
                                }
                            } ?: binding.avatar.setAvatar(R.drawable.ic_avatar_placeholder)

                            // timeText gets the caller name from resolveCallerName, durationText
                            // gets the date formatted with flags 21, and dateText gets the length
                            // in minutes and seconds.
                            binding.timeText.text =
                                resolveCallerName(itemView.context, voicemail, viewItem.contact)
                            binding.durationText.text =
                                TimeUtils.formatDateTimeFlags(voicemail.date, context, 21)
                            binding.dateText.text =
                                TimeUtils.formatMinutesSeconds(voicemail.durationSeconds)
                            // Further down, the remaining-time text overwrites this value.
                            binding.speedText.text = viewItem.audioTime.formatText(
                                binding.root.context
                            )

                            binding.senderText.isVisible = currentItem.isSenderVisible

                            binding.playButton.isSelected = currentItem.isSpeakerOn

                            // Both sides must be non-null and equal. For example, expandedPosition
                            // 3 shows the content area on the holder at adapter position 3 and
                            // hides it on all others.
                            binding.contentLayout.isVisible =
                                expandedPosition != null && expandedPosition == bindingAdapterPosition

                            when (viewItem.transcriptionState) {
                                is TranscriptionState.Undefined -> {
                                    binding.loadingBar.isVisible = false
                                    binding.nameText.isVisible = false
                                    binding.btnShowMoreText.isVisible = false
                                    // Undefined hides the spinner, the transcription text and the
                                    // show-more button.
                                    setTranscriptionText(null, true)
                                }

                                is TranscriptionState.Loading -> {
                                    binding.loadingBar.isVisible = true
                                    binding.nameText.isVisible = true
                                    binding.btnShowMoreText.isVisible = false
                                    setTranscriptionResource(R.string.transcription_in_progress)
                                }

                                is TranscriptionState.Text -> {
                                    val text = (viewItem.transcriptionState as? TranscriptionState.Text)
                                        ?.text
                                    // Text.Long is shown in full. Any other Text state starts
                                    // capped at four lines, and the show-more button is decided
                                    // after layout in setTranscriptionText.
                                    val isExpanded = viewItem.transcriptionState is
                                            TranscriptionState.Text.Long

                                    binding.loadingBar.isVisible = false
                                    binding.nameText.isVisible = true

                                    setTranscriptionText(text, isExpanded)
                                }

                                is TranscriptionState.NoTranscription -> {
                                    binding.loadingBar.isVisible = false
                                    binding.nameText.isVisible = true
                                    binding.btnShowMoreText.isVisible = false

                                    setTranscriptionResource(R.string.no_transcription_available)
                                }

                                is TranscriptionState.NotAvailable -> {
                                    binding.loadingBar.isVisible = false
                                    binding.nameText.isVisible = true
                                    binding.btnShowMoreText.isVisible = false

                                    setTranscriptionResource(R.string.transcription_is_not_available)
                                }
                            }

                            // Max is the voicemail length in milliseconds, e.g. 95 s gives 95000.
                            binding.progressSeekBar.max =
                                TimeUnit.SECONDS.toMillis(voicemail.durationSeconds).toInt()
                            // Remain carries the playback position in timeMs; any other audio time
                            // puts the thumb at 0.
                            if (viewItem.audioTime is VoicemailAudioTime.Remain) {
                                binding.progressSeekBar.progress =
                                    (viewItem.audioTime as VoicemailAudioTime.Remain).timeMs.toInt()
                            } else {
                                binding.progressSeekBar.progress = 0
                            }

                            binding.statusIcon.setImageResource(
                                if (viewItem.isPlaying) {
                                    R.drawable.ic_voicemail_pause
                                } else {
                                    R.drawable.ic_voicemail_play
                                }
                            )
                            // Each control gets its own listener with a distinct integer code: 0
                            // status icon, 1 menu, 2 badge, 3 play button, 4 icon, 5 show-more.
                            binding.statusIcon.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 0)
                            )

                            // Non-seekable holders never get a change listener. This max comes
                            // from audioTime.durationMs, and the value from
                            // voicemail.durationSeconds assigned further down replaces it.
                            if (seekable) {
                                binding.progressSeekBar.min = 0
                                binding.progressSeekBar.max =
                                    viewItem.audioTime.durationMs.toInt()
                                binding.progressSeekBar.setOnSeekBarChangeListener(object :
                                    SeekBar.OnSeekBarChangeListener {

                                    override fun onProgressChanged(
                                        seekBar: SeekBar?,
                                        progress: Int,
                                        fromUser: Boolean
                                    ) {
                                        // Programmatic progress updates, such as payload ticks,
                                        // are ignored; only drags are recorded.
                                        if (fromUser) {
                                            adapter.seekProgress = progress
                                        }
                                    }

                                    // Clears any stale value so that a touch without movement ends
                                    // with -1.
                                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                                        adapter.apply {
                                            seekProgress = -1
                                            fragment.onProgressChangeStarted(viewItem)
                                        }
                                    }

                                    // If the user moved the thumb, the item's audioTime is
                                    // replaced with the dragged position before the fragment is
                                    // told. The fragment then receives that position, or -1 if the
                                    // thumb was not moved. Example: on a 60000 ms message, a drag
                                    // to 30000 stores Remain(60000, 30000) and reports 30000.
                                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                        adapter.apply {
                                            if (seekProgress >= 0) {
                                                viewItem.audioTime =
                                                    VoicemailAudioTime.Remain(
                                                        viewItem.audioTime.durationMs,
                                                        seekProgress.toLong()
                                                    )
                                            }
                                            fragment.onProgressChangeCompleted(
                                                viewItem,
                                                seekProgress,
                                            )
                                            // Reset so the next gesture on any row starts without
                                            // a pending value.
                                            seekProgress = -1
                                        }
                                    }
                                })
                            }

                            binding.menuIcon.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 1)
                            )

                            // The menu is disabled only when displayName matches "anonymous"
                            // through TextUtil.contentEquals.
                            binding.menuIcon.isEnabled =
                                TextUtil.contentEquals(voicemail.displayName, "anonymous")
                                    .not()

                            binding.badgeIcon.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 2)
                            )

                            binding.playButton.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 3)
                            )

                            binding.icon.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 4)
                            )

                            binding.btnShowMoreText.setOnClickListener(
                                VoicemailItemClickListener(this, viewItem, 5)
                            )

                            binding.progressSeekBar.max =
                                TimeUnit.SECONDS.toMillis(voicemail.durationSeconds).toInt()

                            // Remaining time is whole seconds of length minus whole seconds
                            // played. Example: a 95 s message at 30500 ms gives 30 s played and 65
                            // s shown, prefixed with "-".
                            val currTimeTotalMs = if (viewItem.audioTime is VoicemailAudioTime.Remain) {
                                (viewItem.audioTime as VoicemailAudioTime.Remain).timeMs
                            } else {
                                0L
                            }
                            val time = TimeUtils.formatMinutesSeconds(
                                voicemail.durationSeconds
                                        - TimeUnit.MILLISECONDS.toSeconds(currTimeTotalMs)
                            )

                            binding.progressSeekBar.progress = currTimeTotalMs.toInt()
                            binding.speedText.text = "-" + time
                            // Status icon and play button follow actionsEnabled alone.
                            binding.statusIcon.isEnabled = actionsEnabled
                            // The seek bar needs both actionsEnabled and a seekable holder;
                            // onCreateViewHolder starts it disabled.
                            binding.progressSeekBar.isEnabled = actionsEnabled && seekable
                            binding.playButton.isEnabled = actionsEnabled
                            // Activated state mirrors multiSelector for this position with item id
                            // 0L, so recycled holders do not keep another row's highlight.
                            itemView.isActivated =
                                multiSelector.isSelected(bindingAdapterPosition, 0L)
                            binding.progressSeekBar.max =
                                TimeUnit.SECONDS.toMillis(voicemail.durationSeconds).toInt()
                            if (viewItem.audioTime is VoicemailAudioTime.Remain) {
                                binding.progressSeekBar.progress =
                                    (viewItem.audioTime as VoicemailAudioTime.Remain).timeMs.toInt()
                            } else {
                                binding.progressSeekBar.progress = 0
                            }
                        }

                        else -> throw IllegalStateException("This item type is not supported by this view holder.")
                    }
                }
            }

            // The footer row has nothing to bind.
            TYPE_PROGRESS -> {
            }

            else -> throw IllegalStateException("The view type is not supported.")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * DataRow yields TYPE_DATA and ProgressBarRow yields TYPE_PROGRESS, both fixed by the Item
     * subclass.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Linear scan over data rows; returns the first match, or null when no row has this id.
     */
    fun findPositionById(voicemailId: Int): Int? {
        val index =
            items.indexOfFirst { it is Item.DataRow && it.voicemailItem.voicemail.voicemailId == voicemailId }
        return index.takeIf { it >= 0 }
    }

    /**
     * Returns null when expandedId is null, since no voicemailId compares equal to null, or when
     * that voicemail is no longer in the list.
     */
    fun findExpandedPosition(): Int? {
        val index = items.indexOfFirst {
            it is Item.DataRow && it.voicemailItem.voicemail.voicemailId == expandedId
        }
        return index.takeIf { it >= 0 }
    }

    /**
     * Sets audioTime back to the full length. NO_POSITION is ignored, and any other position must
     * hold a DataRow or the cast throws.
     */
    private fun resetPlaybackTime(position: Int) {
        if (position == RecyclerView.NO_POSITION) return

        with(items[position] as Item.DataRow) {
            voicemailItem.audioTime = VoicemailAudioTime.Duration(voicemailItem.voicemail.durationSeconds)
        }
    }

    /**
     * Only turns the speaker flag off; the visible collapse comes from the expandedId change and a
     * rebind.
     */
    private fun collapseItem(position: Int) {
        if (position == RecyclerView.NO_POSITION) return

        with(items[position] as Item.DataRow) {
            voicemailItem.isSpeakerOn = false
        }
    }

    // Toggles the expanded row: collapses the previously expanded one and marks the new one as read.
    private fun onExpandItemView(position: Int) {
        // First branch: nothing is expanded, or a different row was tapped. Example: row 2 is
        // expanded and row 5 is tapped, so row 2 is reset and rebound, row 5 becomes expanded, its
        // transcription is requested and it is marked read.
        val expandedPosition = findExpandedPosition()

        if (expandedPosition == null || expandedPosition != position) {
            // Must be read before expandedId is overwritten; after that, the lookup finds the new
            // row instead.
            val previousPosition = findExpandedPosition()
            // A tap from a holder with no adapter position stores -1.
            expandedId = if (position != RecyclerView.NO_POSITION) {
                (items[position] as Item.DataRow).voicemailItem.voicemail.voicemailId
            } else {
                -1
            }
            previousPosition?.let {
                resetPlaybackTime(it)
                collapseItem(it)
                // In this branch the fragment hears about the change only when another row was
                // collapsed.
                fragment.onItemExpandChanged()
                notifyItemChanged(it)
            }

            // Looked up again from the new id rather than taken from position, and null when -1
            // was stored.
            val newPosition = findExpandedPosition()
            if (newPosition != null && newPosition != RecyclerView.NO_POSITION) {
                val voicemailItem = (items[newPosition] as Item.DataRow).voicemailItem
                val voicemail = voicemailItem.voicemail
                // A transcription load is requested on every expansion; setItems keeps states
                // already loaded across list updates.
                fragment.onLoadTranscription(voicemail)
                // The flag is set locally before the fragment is told, so the rebind below already
                // shows the normal typeface.
                if (!voicemail.isRead) {
                    voicemail.isRead = true
                    fragment.onRead(voicemail, true)
                }
                // A freshly expanded row always starts stopped, at full length.
                voicemailItem.isPlaying = false
                resetPlaybackTime(newPosition)
                notifyItemChanged(newPosition)
            }
        } else {
            // Same row tapped again: collapse it. The lookup has to run before expandedId is
            // cleared, or it would find nothing.
            findExpandedPosition()?.let {
                resetPlaybackTime(it)
                collapseItem(it)
            }
            fragment.onItemExpandChanged()
            expandedId = null
            notifyItemChanged(position)
        }
    }

    /**
     * The seek bar starts disabled; a full bind enables it only when actions are enabled and the
     * holder is seekable.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_DATA -> {
                val view =
                    layoutInflater.inflate(R.layout.view_voicemail_list_item, parent, false)

                VoicemailItemViewHolder(
                    view = view,
                    multiSelector = multiSelector,
                    callback = fragment,
                    adapter = this,
                    onExpand = ::onExpandItemView,
                    seekable = selectable,
                ).apply {
                    binding.progressSeekBar.isEnabled = false
                }
            }

            TYPE_PROGRESS -> {
                val view = layoutInflater.inflate(R.layout.view_progress_item, parent, false)
                ProgressViewHolder(view)
            }

            else -> throw IllegalStateException("The view type is not supported.")
        }

    /**
     * Taps and long presses are handled on controlsLayout. A tap either toggles selection through
     * multiSelector or toggles expansion through onExpand.
     */
    class VoicemailItemViewHolder(
        view: View,
        val multiSelector: MultiSelector,
        private val callback: VoicemailFragment,
        val adapter: VoicemailAdapter,
        private val onExpand: (Int) -> Unit,
        val seekable: Boolean,
    ) : SwappingHolder(view, multiSelector), View.OnClickListener, View.OnLongClickListener {

        /**
         * Built lazily by bindVoicemailListItem. The init block reads it, so all views are looked
         * up during construction, and a missing view throws there.
         */
        val binding: ViewVoicemailListItemBinding by LazyViewBindingProperty { viewHolder: VoicemailItemViewHolder ->
            bindVoicemailListItem(viewHolder)
        }

        /**
         * Set on every data bind. A click that reaches onClick or onLongClick before the first
         * bind would throw UninitializedPropertyAccessException.
         */
        lateinit var currentItem: IVoicemailView.Item

        init {
            binding.controlsLayout.setOnClickListener(this)
            // controlsLayout is made long-clickable so a long press can start selection mode.
            binding.controlsLayout.isLongClickable = true
            binding.controlsLayout.setOnLongClickListener(this)

            // No state list animator in selection mode.
            selectionModeStateListAnimator = null
        }

        /**
         * Status messages are always shown with no line cap and no show-more button.
         */
        fun setTranscriptionResource(stringRes: Int) {
            val text = binding.root.context.getString(stringRes)
            setTranscriptionText(text, true)
        }

        /**
         * Empty text hides both the transcription view and the show-more button. Otherwise
         * isExpanded chooses between a four-line cap and unlimited lines.
         */
        fun setTranscriptionText(text: String?, isExpanded: Boolean) {
            if (TextUtil.isEmpty(text)) {
                binding.nameText.isVisible = false
                binding.btnShowMoreText.isVisible = false
            } else {
                with(binding) {
                    nameText.isVisible = true

                    // After the next layout, the text's single-line pixel width is compared with
                    // four times the view width. For example, 1500 px of text in a 300 px view
                    // exceeds 1200 and shows the button. The listener removes itself so it runs
                    // only once.
                    if (!isExpanded) {
                        nameText.maxLines = 4
                        nameText.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                nameText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val width = nameText.paint.measureText(text)
                                btnShowMoreText.isVisible = width > (4 * nameText.measuredWidth).toFloat()
                            }
                        })
                    } else {
                        nameText.maxLines = Integer.MAX_VALUE
                        btnShowMoreText.isVisible = false
                    }
                    // Text is set after the listener is registered, so the layout pass that fires
                    // it already holds this text.
                    nameText.text = text
                }
            }
        }

        /**
         * Reports selection by the activated state read back after the toggle, not by the state
         * before it.
         */
        override fun onClick(v: View) {
            val viewItem = currentItem

            // When multiSelector.tapSelection(this) is true, the tap toggles selection and reports select or
            // unselect from the activated state. Otherwise it toggles expansion.
            if (multiSelector.tapSelection(this)) {
                binding.avatar.animateSelection = true
                val currentlyActivated =
                    multiSelector.isSelected(bindingAdapterPosition, 0L)
                itemView.isActivated = currentlyActivated
                if (currentlyActivated) {
                    callback.onSelect(viewItem)
                } else {
                    callback.onUnselect(viewItem)
                }
            } else {
                // Outside tap-selection mode the adapter's onExpandItemView toggles expansion for
                // this position.
                onExpand.invoke(bindingAdapterPosition)
            }
        }

        /**
         * Starts selection mode only when multiSelector is not yet selectable. Once selectable,
         * taps are routed through tapSelection in onClick. The long press is always consumed, so
         * it never also fires a click.
         */
        override fun onLongClick(v: View): Boolean {
            val viewItem = currentItem

            if (!multiSelector.isSelectable) {
                binding.avatar.animateSelection = true
                val adapterPosition = adapterPosition
                multiSelector.setSelected(itemId, true, adapterPosition)
                itemView.isActivated = true

                callback.onSelect(viewItem)
            }

            return true
        }
    }

    /**
     * The footer holder has no views to bind.
     */
    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Events a row can raise. newCurrentPositionMs is -1 when a touch ends without the thumb being
     * dragged.
     */
    interface IVoicemailItemCallback {
        fun onSelect(uiVoicemail: IVoicemailView.Item)
        fun onUnselect(uiVoicemail: IVoicemailView.Item)
        fun onClickCall(voicemail: Voicemail)
        fun onClickDelete(voicemail: Voicemail)
        fun onClickMoreActions(uiVoicemail: IVoicemailView.Item, anchorView: View)
        fun onLoadTranscription(voicemail: Voicemail)
        fun onItemExpandChanged()
        fun onRead(voicemail: Voicemail, isRead: Boolean)
        fun onClickPlayControl(uiVoicemail: IVoicemailView.Item)
        fun onClickSpeaker(uiVoicemail: IVoicemailView.Item)
        fun onProgressChangeStarted(uiVoicemail: IVoicemailView.Item)
        fun onProgressChangeCompleted(uiVoicemail: IVoicemailView.Item, newCurrentPositionMs: Int)
    }

    /**
     * Each subclass fixes its view type, which getItemViewType returns directly.
     */
    sealed class Item(val viewType: Int) {

        /**
         * Equality and hash code depend only on voicemailItem, so two rows wrapping equal items
         * compare equal.
         */
        class DataRow(val voicemailItem: IVoicemailView.Item) : Item(TYPE_DATA) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DataRow) return false

                if (voicemailItem != other.voicemailItem) return false

                return true
            }

            override fun hashCode(): Int {
                return voicemailItem.hashCode()
            }

            override fun toString(): String {
                return "DataRow(voicemailItem=$voicemailItem)"
            }

        }
        /**
         * One shared instance serves as the footer row.
         */
        object ProgressBarRow : Item(TYPE_PROGRESS)
    }

    /**
     * Replaces the rows with a DiffUtil-computed update.
     */
    fun setItems(newItems: List<IVoicemailView.Item>) {
        // Keeps every state except Undefined, keyed by voicemail id; if old rows repeat an id, the
        // last one wins.
        val savedTranscriptions: Map<Int, TranscriptionState> = items
            .filterIsInstance<Item.DataRow>()
            .filter { it.voicemailItem.transcriptionState !is TranscriptionState.Undefined }
            .associate { it.voicemailItem.voicemail.voicemailId to it.voicemailItem.transcriptionState }

        // Keep the transcriptions already loaded for voicemails that are still present.
        newItems
            .filter { savedTranscriptions.containsKey(it.voicemail.voicemailId) }
            .forEach { newItem ->
                newItem.transcriptionState =
                    savedTranscriptions[newItem.voicemail.voicemailId] ?: newItem.transcriptionState
            }

        // Saved transcriptions are copied into newItems before this, so restored states do not
        // count as content changes in the diff.
        val newRows = newItems.map { Item.DataRow(it) }

        // The callbacks read the old list from items, which still holds the previous rows until
        // the diff is done.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getNewListSize(): Int = newRows.size

            override fun getOldListSize(): Int = items.size

            // An old ProgressBarRow gives a null oldItem, so the date comparison fails and that
            // row never counts as unchanged.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = (items[oldItemPosition] as? Item.DataRow)?.voicemailItem
                val newItem = newItems[newItemPosition]

                val callerName1 =
                    resolveCallerName(context, oldItem?.voicemail, oldItem?.contact)
                val callerName2 =
                    resolveCallerName(context, newItem.voicemail, newItem.contact)

                return callerName1 == callerName2 &&
                        oldItem?.voicemail?.date == newItem.voicemail.date &&
                        oldItem?.voicemail?.durationSeconds == newItem.voicemail.durationSeconds &&
                        oldItem?.voicemail?.isRead == newItem.voicemail.isRead &&
                        oldItem?.isPlaying == newItem.isPlaying &&
                        oldItem?.transcriptionState == newItem.transcriptionState &&
                        oldItem?.isSelected == newItem.isSelected &&
                        oldItem?.isSenderVisible == newItem.isSenderVisible &&
                        oldItem?.isSpeakerOn == newItem.isSpeakerOn

            }

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                val oldItem = (items[oldItemPosition] as? Item.DataRow)?.voicemailItem
                val newItem = newItems[newItemPosition]

                // Identity is the voicemail id; an old footer row never matches a new row and is
                // reported as removed.
                return oldItem?.voicemail?.voicemailId == newItem.voicemail.voicemailId
            }
        })
        // The list is swapped before dispatch so the adapter already reports the new size when the
        // RecyclerView applies the notifications.
        items = ArrayList(newRows)
        diff.dispatchUpdatesTo(this)
        // Cleared after every replacement.
        pendingPosition = null
    }

    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_PROGRESS = 1

        /**
         * Name priority: contact display name, then the anonymous-resolved name if it is not
         * blank, then the phone number if it has digits, then the unknown-caller string. Example:
         * no contact, blank resolved name and number "+4930" returns "+4930". Null voicemail and
         * contact are accepted for DiffUtil's footer case.
         */
        fun resolveCallerName(
            context: Context,
            voicemail: Voicemail?,
            contact: UiContact?
        ): String? {
            val resolvedName =
                CallerIdGroups.resolveAnonymousName(context, voicemail?.displayName)
            return when {
                contact != null -> contact.displayName
                !resolvedName.isNullOrBlank() -> resolvedName
                PhoneUtils.hasDigits(voicemail?.phoneNumber) -> voicemail?.phoneNumber
                else -> context.getString(R.string.unknown_caller_name)
            }
        }
    }
}

// Looks up every child view of the list item in order and reports the first one that is missing.
private fun bindVoicemailListItem(viewHolder: RecyclerView.ViewHolder): ViewVoicemailListItemBinding {
    val itemView = viewHolder.itemView
    // Holds the ID being looked up, so a failed lookup can report that view's resource name.
    var missingId = 2131362004
    run {
        // Each lookup that returns null leaves the run block early with missingId still naming the
        // failed view.
        val avatar = ViewBindings.findChildViewById<SelectableAvatarView>(itemView, missingId) ?: return@run
        missingId = 2131362054
        val icon = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
        missingId = 2131362055
        val statusIcon = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
        missingId = 2131362060
        val btnShowMoreText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131362070
        val menuIcon = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
        missingId = 2131362073
        val badgeIcon = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
        missingId = 2131362298
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, missingId) ?: return@run
        missingId = 2131362299
        ViewBindings.findChildViewById<RelativeLayout>(itemView, missingId) ?: return@run
        missingId = 2131362327
        val durationText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131362436
        val dateText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131362516
        val separator = ViewBindings.findChildViewById<View>(itemView, missingId) ?: return@run
        missingId = 2131362624
        val controlsLayout = ViewBindings.findChildViewById<ConstraintLayout>(itemView, missingId) ?: return@run
        missingId = 2131362720
        val senderText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131363111
        val progressSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(itemView, missingId) ?: return@run
        missingId = 2131363408
        val playButton = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
        missingId = 2131363531
        val speedText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131363532
        val timeText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131363577
        val nameText = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
        missingId = 2131363579
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(itemView, missingId) ?: return@run
        // All views were found. The root is cast to ConstraintLayout, which throws if the layout
        // root is another type.
        return ViewVoicemailListItemBinding(
            itemView as ConstraintLayout,
            avatar,
            icon,
            statusIcon,
            btnShowMoreText,
            menuIcon,
            badgeIcon,
            contentLayout,
            durationText,
            dateText,
            separator,
            controlsLayout,
            senderText,
            progressSeekBar,
            playButton,
            speedText,
            timeText,
            nameText,
            loadingBar,
        )
    }
    // Reached only when a lookup failed; the error names the missing view by resource name.
    val resourceName = itemView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
