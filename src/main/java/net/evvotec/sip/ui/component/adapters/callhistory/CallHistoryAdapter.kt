/*
 * Feeds a RecyclerView with call history rows placed between the header and footer rows handled by
 * BaseHeaderAdapter. Each content row is either a loading skeleton or a call entry showing a
 * title, number, time, hunt group status, avatar and presence. submitItems either replaces the
 * list outright or computes a DiffUtil diff on the io scheduler and applies it on the main thread.
 * Content view type 2 (CallHistoryItem) gets a DataViewHolder, and every other type gets a
 * PlaceholderViewHolder. Bound rows with a contact are registered in attachWatcher and released on
 * recycle. The presence cache and the shared title and status widths carry state from one row to
 * the next.
 */
package net.evvotec.sip.ui.component.adapters.callhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.MvpDelegate
import java.util.concurrent.Callable
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.databinding.ViewCallsListItemBinding
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.callhistory.CallLogRecordReason
import net.evvotec.sip.domain.model.callhistory.HGStatus
import net.evvotec.sip.domain.model.callhistory.normalizedPhoneNumber
import net.evvotec.sip.domain.model.settings.callerid.CallerIdGroups
import net.evvotec.sip.ui.component.adapters.BaseHeaderAdapter
import net.evvotec.sip.ui.component.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.component.adapters.SkeletonViewHolderImpl
import net.evvotec.sip.ui.component.adapters.ViewHolderAttachWatcher
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.callhistory.UICallHistory
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.utils.extensions.unsubscribeQuietly
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.ui.MultiSelectorIds
import net.evvotec.sip.utils.ui.SwappingHolderFixed
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * selectable turns on multi-selection in data rows. It also gates the hunt group rendering path,
 * because isHg can only be true when it is set.
 */
class CallHistoryAdapter(
    delegate: MvpDelegate<*>,
    private val selectable: Boolean
) : BaseHeaderAdapter<CallHistoryAdapter.BaseViewHolder>(delegate) {
    private val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Calls)
    /**
     * Assignments go through ItemActionsListenerObserver, which also hands the listener to
     * attachWatcher. Rows read the listener only at bind time, so rows already bound keep their
     * old click handlers until they are rebound.
     */
    var itemActionsListener by ItemActionsListenerObserver(this)

    // Shared by all rows; the layouts report updated values through their callbacks.
    private var statusMaxWidth = 0
    private var titleMaxWidth = 0

    /**
     * Holds content rows only, without header or footer positions. submitItems replaces this list
     * object rather than mutating it.
     */
    var items = ArrayList<UICallHistory>()

    val attachWatcher = ViewHolderAttachWatcher<UiContact>()

    /**
     * Keyed by contact. Binding inserts OFFLINE for any contact not yet present, so the map gains
     * an entry for every distinct contact shown. A new status appears only once it is written here
     * and the row is rebound.
     */
    val presenceStatusCache = LinkedHashMap<UiContact, UiPresenceStatus>()

    /**
     * One selector shared by every data row; each placeholder creates its own.
     */
    private val multiSelectorIds = MultiSelectorIds()

    init {
        notifyOnChange = false
    }

    override fun getContentCount(): Int {
        return items.size
    }

    /**
     * Anything other than a CallHistoryItem, such as the loading marker, gets type 1 and therefore
     * a skeleton row.
     */
    override fun getContentItemViewType(position: Int): Int {
        return when (items[position]) {
            is UICallHistory.CallHistoryItem -> 2
            else -> 1
        }
    }

    /**
     * Calls use the hash of the first record's callId, so a row keeps its id across submissions as
     * long as its first record stays the same.
     */
    override fun getContentItemId(position: Int): Long {
        val item = items[position]
        return if (item is UICallHistory.CallHistoryItem) {
            item.callEntry.firstRecord.callId.hashCode().toLong()
        } else {
            item.hashCode().toLong()
        }
    }

    /**
     * Drops the holder's contact registration so attachWatcher stops pairing the reused view with
     * its previous contact.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        attachWatcher.release(holder)
    }

    override fun bindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BaseViewHolder).let {

            // Both checks are needed: the holder type follows the view type chosen earlier, while
            // the item is read again at this position.
            when {
                it is DataViewHolder && items[position] is UICallHistory.CallHistoryItem -> {
                    val item = items[position] as UICallHistory.CallHistoryItem

                    val uiContact = item.uiContact

                    // Only rows that have a contact are registered with attachWatcher.
                    uiContact?.let {
                        attachWatcher.attach(holder, it)
                    }

                    // An unseen contact is seeded as OFFLINE in the cache. A row without any
                    // contact also shows OFFLINE, but adds nothing to the cache.
                    val presenceStatus = uiContact?.let {
                        presenceStatusCache.getOrPut(it) { UiPresenceStatus.OFFLINE }
                    } ?: UiPresenceStatus.OFFLINE

                    it.bind(item, presenceStatus, uiContact, itemActionsListener)

                }
                else -> it.bindSkeleton(UICallHistory.CallHistoryLoading)
            }
        }
    }

    /**
     * Type 2 builds a data row bound to the shared selector and the adapter's selectable flag;
     * every other type gets a skeleton row.
     */
    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                DataViewHolder(
                   binding = ViewCallsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    multiSelector = multiSelectorIds,
                    selectionEnabled = selectable
                )
            }

            else -> PlaceholderViewHolder(parent)
        }
    }

    /**
     * Pending diff job. Each submitItems call unsubscribes it first, so an older, slower diff
     * never lands after a newer list.
     */
    private var loadSubscription: Subscription? = null

    /**
     * @param list the list of the new items
     */
    fun submitItems(list: List<UICallHistory>) {

        // Takes the full-refresh path when nothing is shown yet, when the first item is the
        // loading marker, or when the new list is empty. For example, replacing [Loading] with ten
        // calls lands here without any diff.
        if (items.isEmpty() || items[0] is UICallHistory.CallHistoryLoading || list.isEmpty()) {
            loadSubscription.unsubscribeQuietly()
            items = ArrayList(list)
            notifyDataSetChanged()
        } else {

            // The diff compares only CallHistoryItem entries. Afterwards items holds only the new
            // calls, so any non-call entries in list are left out.
            val oldList = items.filterIsInstance<UICallHistory.CallHistoryItem>()
            val newList = list.filterIsInstance<UICallHistory.CallHistoryItem>()

            loadSubscription.unsubscribeQuietly()

            loadSubscription =
                Single.fromCallable<DiffUtil.DiffResult?>(Callable {
                    // Runs on the io scheduler; the callback reads the adapter's header and footer
                    // counts from this thread.
                    DiffUtil.calculateDiff(CallHistoryDiffCallback(this, oldList, newList))
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result: DiffUtil.DiffResult? ->
                            items = ArrayList(newList)
                            // items is swapped before dispatching so that the notify calls see the
                            // new content size.
                            result!!.dispatchUpdatesTo(this)
                        }, {result: Throwable -> logger.error(result, "Calculate diff returns error") }
                    )

        }
    }

    /**
     * Common base so one adapter type covers both row kinds; every holder supports selection
     * swapping and skeleton binding.
     */
    abstract class BaseViewHolder(view: View, multiSelector: MultiSelectorIds)
        : SwappingHolderFixed(view, multiSelector), ISkeletonViewHolder<UICallHistory>

    /**
     * Loading row that shows the loading skeleton whatever data it is handed.
     */
    private class PlaceholderViewHolder(parent: ViewGroup)
        : BaseViewHolder(
            ListItemViewSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
            MultiSelectorIds()
        ) {

        private val skeletonHolder = SkeletonViewHolderImpl<UICallHistory>(itemView as ViewGroup)

        override fun bindSkeleton(data: UICallHistory) {
            skeletonHolder.bindSkeleton(UICallHistory.CallHistoryLoading)
        }
    }

    /**
     * Declared as an inner class so bind can read and update the adapter's shared title and status
     * widths.
     */
    inner class DataViewHolder(
        val binding: ViewCallsListItemBinding,
        multiSelector: MultiSelectorIds,
        private val selectionEnabled: Boolean
    ) : BaseViewHolder(binding.root, multiSelector) {

        /**
         * Label colours are resolved from the theme once per holder and reused on every bind.
         */
        private val primaryColor = ContextUtils.resolveColorAttr(
            binding.root.context,
            R.attr.colorLabelPrimary
        )

        private val secondaryColor = ContextUtils.resolveColorAttr(
            binding.root.context,
            R.attr.colorLabelSecondary
        )

        private val tertiaryColor = ContextUtils.resolveColorAttr(
            binding.root.context,
            R.attr.colorLabelTertiary
        )

        fun bind(
            item: UICallHistory.CallHistoryItem,
            presenceStatus: UiPresenceStatus,
            uiContact: UiContact?,
            itemActionsListener: IItemActionsListener?
        ) {
            // The hunt group layout applies only when selection is enabled and the first record's
            // featureCallType equals "hg".
            val isHg = selectionEnabled && (item.callEntry.firstRecord.featureCallType == "hg")
            // with many CallLogRecords in one CallEntry
            val recordsCount = item.callEntry.callLogRecords.size
            // For example, an entry with three records gets the formatted count string for 3,
            // while a single record gets no extra text.
            val additionalText =
                if (recordsCount > 1) binding.root.resources.getString(R.string.call_log_list_item_call_log_records_count, recordsCount) else null
            // phoneIsName records whether the title ended up showing the phone number, so the
            // subtitle later avoids repeating it.
            val phoneIsName = if (isHg) {
                val entry = item.callEntry.firstRecord
                val displayName = uiContact?.displayName

                // The contact name comes first; otherwise the number, paired with the
                // hunt group client name when there is one.

                when {
                    !displayName.isNullOrEmpty() -> {
                        // Each setDetails call passes the current shared width and stores any new
                        // width the layout reports back through the callback.
                        binding.titleLayout.setDetails(
                            null,
                            displayName,
                            additionalText,
                            titleMaxWidth
                        ) { titleMaxWidth = it }
                        false
                    }
                    else -> {
                        // Prefers the normalized number and falls back to the raw phoneNumber.
                        val primaryName = entry.normalizedPhoneNumber ?: entry.phoneNumber
                        when {
                            entry.hgClientName.isNullOrBlank() -> {
                                binding.titleLayout.setDetails(
                                    null,
                                    primaryName,
                                    additionalText,
                                    titleMaxWidth
                                ) { titleMaxWidth = it }
                                true
                            }
                            else -> {
                                // Uses an empty string when the client name resolves to null.
                                val secondaryName = CallerIdGroups.resolveAnonymousName(
                                    binding.root.context, entry.hgClientName
                                ) ?: ""
                                binding.titleLayout.setDetails(
                                    primaryName,
                                    secondaryName,
                                    additionalText,
                                    titleMaxWidth
                                ) { titleMaxWidth = it }
                                false
                            }
                        }
                    }
                }
            } else {
                val entry = item.callEntry.firstRecord
                var nameIsPhone = false
                // For rows outside the hunt group layout, the title is the contact name, else the
                // resolved caller name, else the number, else an empty string.
                binding.titleLayout.setDetails(
                    null,
                    uiContact?.displayName ?: run {
                        when {
                            entry.callerName.isNullOrBlank() -> {
                                // This is the only branch that marks the title as a phone number.
                                nameIsPhone = true
                                return@run entry.normalizedPhoneNumber ?: entry.phoneNumber
                            }
                            else -> return@run CallerIdGroups.resolveAnonymousName(binding.root.context, entry.callerName)
                        }
                    } ?: "",
                    additionalText,
                    titleMaxWidth
                ) { titleMaxWidth = it }
                nameIsPhone
            }

            val entry = item.callEntry.firstRecord

            val callType = entry.callType

            val answeredElsewhere = entry.reason == CallLogRecordReason.CALL_ANSWERED_ELSEWHERE

            // For callType 2, the call icon is shown in tertiary colours unless either of two
            // cases applies: a hunt group status other than MISSED, or a call answered elsewhere.
            // Both of those cases use primary and secondary colours with the icon hidden. Type 1
            // shows the unavailable icon except in hunt group rows, and any other type hides the
            // icon.
            when (callType) {
                2 -> {
                    if (isHg && entry.hgStatusType != HGStatus.MISSED) {
                        binding.iconImage.setImageResource(R.drawable.ic_status_unavailable)
                        binding.titleLayout.setTextColor(primaryColor)
                        binding.nameText.setTextColor(secondaryColor)
                        binding.statusLayout.setHgColor(secondaryColor)
                        binding.iconImage.setVisibility(View.GONE)
                    } else if (answeredElsewhere) {
                        binding.titleLayout.setTextColor(primaryColor)
                        binding.nameText.setTextColor(secondaryColor)
                        binding.statusLayout.setHgColor(secondaryColor)
                        binding.iconImage.setVisibility(View.GONE)
                    } else {
                        binding.iconImage.setImageResource(R.drawable.ic_call)
                        binding.titleLayout.setTextColor(tertiaryColor)
                        binding.nameText.setTextColor(tertiaryColor)
                        binding.statusLayout.setHgColor(tertiaryColor)
                        binding.iconImage.setVisibility(View.VISIBLE)
                    }
                }

                1 -> {
                    binding.iconImage.setImageResource(R.drawable.ic_status_unavailable)
                    binding.titleLayout.setTextColor(primaryColor)
                    binding.nameText.setTextColor(secondaryColor)
                    binding.statusLayout.setHgColor(secondaryColor)
                    // Same test as isHg, so hunt group rows hide the icon here as well.
                    binding.iconImage.setVisibility(
                        if (selectionEnabled && (item.callEntry.firstRecord.featureCallType == "hg")) View.GONE else View.VISIBLE
                    )
                }
                else -> {
                    binding.titleLayout.setTextColor(primaryColor)
                    binding.nameText.setTextColor(secondaryColor)
                    binding.statusLayout.setHgColor(secondaryColor)
                    binding.iconImage.setVisibility(View.GONE)
                }
            }

            // While a listener is set, the avatar icon always reports taps. The row itself is
            // clickable only when the first record's phone number contains digits.
            if (itemActionsListener != null) {
                binding.callTypeIcon.setOnClickListener { view ->
                    itemActionsListener.onAvatarClick(view, item.callEntry)
                }
                if (PhoneUtils.hasDigits(item.callEntry.firstRecord.phoneNumber)) {
                    binding.root.setOnClickListener { view ->
                        itemActionsListener.onItemClick(view, item.callEntry)
                    }
                } else {
                    // Clearing matters because holders are reused; otherwise a click handler from
                    // an entry previously bound to this view would remain.
                    binding.root.setOnClickListener(null)
                }
            } else {
                binding.callTypeIcon.setOnClickListener(null)
                binding.root.setOnClickListener(null)
            }

            // Without an avatarUri, the contact's avatarIcon or the default drawable is shown.
            // With one, the default drawable is passed along with the URI.
            val photoUrl = uiContact?.avatarUri
            if (photoUrl == null) {
                binding.avatarView.setAvatar(uiContact?.avatarIcon ?: R.drawable.default_avatar)
            } else {
                binding.avatarView.setAvatar(photoUrl, R.drawable.default_avatar)
            }
            // Presence is shown only for contacts with an assigned jid, using the status bind took
            // from the cache.
            if (JidUtils.isAssignedJid(uiContact?.jid)) {
                binding.avatarView.presenceHelper.imageView.visibility = View.VISIBLE
                binding.avatarView.setPresence(presenceStatus.contactListIconRes)
                binding.avatarView.setPresenceDescription(
                    binding.avatarView.resources.getString(presenceStatus.labelRes)
                )
            } else {
                binding.avatarView.hidePresence()
                binding.avatarView.setPresenceDescription("")
            }

            // Hunt group rows use statusLayout and leave nameText INVISIBLE rather than GONE, so
            // its space stays reserved; other rows do the reverse.
            if (isHg) {
                binding.nameText.setVisibility(View.INVISIBLE)
                binding.statusLayout.setVisibility(View.VISIBLE)

                val nameOfPerson = StringBuilder()
                val record = item.callEntry.firstRecord

                nameOfPerson.append(record.hgName)

                val time =
                    TimeUtils.formatDateRelative(binding.statusLayout.context, record.date)

                // Type 2 calls whose status is not MISSED also pass the status type, answeredBy
                // and the shared width. Every other case shows only the hunt group name and time.
                // The boolean passed in either case reflects the icon visibility set earlier in
                // this bind.
                if (record.callType == 2 && record.hgStatusType != HGStatus.MISSED) {
                    binding.statusLayout.setDetails(
                        nameOfPerson.toString(),
                        record.hgStatusType,
                        " \u00b7 $time",
                        record.hgAnsweredBy ?: "",
                        binding.iconImage.getVisibility() == View.VISIBLE,
                        statusMaxWidth
                    ) { statusMaxWidth = it }
                } else {
                    binding.statusLayout.setDetails(
                        nameOfPerson.toString(),
                        " \u00b7 $time",
                       binding.iconImage.getVisibility() == View.VISIBLE
                    )
                }
            } else {
                val builder = StringBuilder()
                val record = item.callEntry.firstRecord

                // When the title already shows the number, the subtitle holds only the time.
                // Otherwise a digit-bearing normalized number yields "number · time"; for example,
                // a contact name title gets its number and time below it.
                if (!phoneIsName) {
                    val phoneNumber = record.normalizedPhoneNumber
                    if (PhoneUtils.hasDigits(phoneNumber)) {
                        if (builder.isNotEmpty()) {
                            builder.append(", ")
                        }
                        builder.append(phoneNumber)
                    }
                }

                if (builder.isNotEmpty()) {
                    builder.append(" \u00b7 ")
                }
                val time: String? =
                    TimeUtils.formatDateRelative(binding.nameText.context, record.date)
                builder.append(time)

                binding.statusLayout.setVisibility(View.INVISIBLE)
                binding.nameText.setVisibility(View.VISIBLE)
                binding.nameText.setText(builder)
            }
        }

        /**
         * Data rows are never meant to receive skeleton data, so calling this throws
         * NotImplementedError.
         */
        override fun bindSkeleton(data: UICallHistory) {
            throw NotImplementedError(
                "${CallHistoryAdapter::class.java.simpleName}.${DataViewHolder::class.java.simpleName} " +
                        "doesn't implements the method bind(${UICallHistory::class.java.simpleName})"
            )
        }
    }

    /**
     * Row tap callbacks, plus the contact attach events inherited from
     * ViewHolderAttachWatcher.Listener.
     */
    interface IItemActionsListener : ViewHolderAttachWatcher.Listener<UiContact> {
        fun onItemClick(item: View, entry: CallEntry)
        fun onRetryRequested()
        fun onAvatarClick(view: View, entry: CallEntry)
    }

    companion object
}
