/*
 * Pages through the reactions on one message in ViewPager2, one ReactionAuthorsFragment per
 * reaction, keyed by reactionId. Updates are two calls in order: calculateDiff compares the
 * current list with the new one, and applyAuthors then swaps the list and sends the diff. A
 * changed reaction comes back as a payload, so its page is rebound through Bindable instead of
 * being rebuilt. The subscription field is only stored here for the caller to manage.
 */
package net.evvotec.sip.ui.component.adapters.chat.reactions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment
import net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Subscription
import rx.functions.Action1
import java.lang.ref.WeakReference

class ReactionsAuthorsPagerAdapter(
    private val messageId: String,
    fragment: ReactionsAuthorsFragment,
) : FragmentStateAdapter(fragment) {

    private val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging,
    )
    /**
     * The host is reached weakly, only to get its childFragmentManager during binding; if it is
     * gone, binding falls back to the default path.
     */
    private val fragmentRef: WeakReference<ReactionsAuthorsFragment> = WeakReference(fragment)
    val reactions = arrayListOf<UiMessageReaction>()
    var subscription: Subscription? = null

    /** Reports a failed authors update; the pages keep their previous content. */
    val errorHandler = Action1<Throwable> { logger.logThrowable(it, null) }

    /**
     * Reads the current reactions, so it must run before applyAuthors replaces them.
     */
    fun calculateDiff(newReactions: List<UiMessageReaction>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(DiffUtilCallback(reactions, newReactions))

    /**
     * The list is replaced before the diff is dispatched, so each notification sees the new items.
     */
    fun applyAuthors(newReactions: List<UiMessageReaction>, diff: DiffUtil.DiffResult) {
        reactions.clear()
        reactions.addAll(newReactions)
        diff.dispatchUpdatesTo(this)
    }

    interface Bindable {
        fun bind(reaction: UiMessageReaction)
    }

    class DiffUtilCallback(
        private val oldList: ArrayList<UiMessageReaction>,
        private val newList: List<UiMessageReaction>,
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].reactionId == newList[newItemPosition].reactionId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Called only for items with the same id but different contents; returning Unit makes
         * every such change arrive with a non-empty payload list.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return Unit
        }
    }

    override fun getItemCount(): Int {
        return reactions.size
    }

    /**
     * Stable as long as reactionId is; for example, reaction "x" gets id "x".hashCode().
     * containsItem must use the same formula.
     */
    override fun getItemId(position: Int): Long {
        val id = reactions[position].reactionId
        return id.hashCode().toLong()
    }

    /**
     * FragmentStateAdapter uses this to keep the saved state of pages that still exist and drop
     * removed ones, so it has to agree with getItemId.
     */
    override fun containsItem(itemId: Long): Boolean {
        return reactions?.any { it.reactionId.hashCode().toLong() == itemId } ?: false
    }

    /**
     * Each page learns its message and reaction only through these argument keys.
     */
    override fun createFragment(position: Int): Fragment {
        val reaction = reactions[position]
        val reactionId = reaction.reactionId
        return ReactionAuthorsFragment().apply {
            arguments = Bundle().apply {
                putString("messageId", messageId)
                putString("reactionId", reactionId)
            }
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val fragmentManager = fragmentRef.get()?.childFragmentManager
        // Without a payload, or once the host is gone, the default binding creates or attaches the
        // page fragment.
        if (payloads.isEmpty() || fragmentManager == null) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // holder.itemId is the value from getItemId. If no fragment has that tag yet or it is
            // not Bindable, nothing is rebound.
            val itemId = holder.itemId
            // FragmentStateAdapter tags its fragments as "f" + item id
            val tag = "f$itemId"
            (fragmentManager.findFragmentByTag(tag) as? Bindable)?.bind(reactions[position])
        }
    }
}
