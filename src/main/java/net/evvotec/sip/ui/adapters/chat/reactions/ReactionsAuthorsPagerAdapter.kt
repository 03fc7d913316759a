/*
 * Supplies a ViewPager2 with one ReactionAuthorsFragment page per reaction on a message,
 * identifying each page by the hash of its reactionId. updateReactions diffs the held list against
 * a new one, then replaces the list and dispatches the result to this adapter. Because
 * getChangePayload returns a non-null payload, changed reactions come back through
 * onBindViewHolder with payloads, which rebinds the live fragment through Bindable instead of
 * recreating it. getItemId and containsItem must derive ids the same way so FragmentStateAdapter
 * keeps fragments for reactions still present.
 */
package net.evvotec.sip.ui.adapters.chat.reactions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import net.evvotec.sip.ui.fragments.chats.ReactionAuthorsFragment
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.lang.ref.WeakReference

class ReactionsAuthorsPagerAdapter(
    root: Fragment,
    private val messageId: String
) : FragmentStateAdapter(root) {

    private val logger = LoggerFactory.getLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging
    )

    private var updateSubscription: Subscription? = null
    /**
     * Held weakly; if the root fragment is gone, payload binds fall back to the default bind.
     */
    private val rootFragment = WeakReference(root)

    private val reactions = ArrayList<UiMessageReaction>()

    override fun getItemCount() = reactions.size

    override fun getItemId(position: Int) = reactions[position].reactionId.hashCode().toLong()

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val childFragmentManager = rootFragment.get()?.childFragmentManager
        // Empty payloads mean a first or full bind, which the base class handles by creating or
        // attaching the fragment.
        if (payloads.isEmpty() || childFragmentManager == null) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // FragmentStateAdapter tags its fragments as "f" + item id
        val fragment = childFragmentManager.findFragmentByTag("f" + holder.itemId)
        // If no fragment exists yet under that tag, or it is not Bindable, the payload bind does
        // nothing.
        if (fragment is Bindable) {
            fragment.bind(reactions[position])
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        // Must mirror getItemId; otherwise the base adapter treats live items as removed and drops
        // their fragments.
        return reactions.any { it.reactionId.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val reactionId = reactions[position].reactionId
        return ReactionAuthorsFragment().apply {
            // The page gets only the message and reaction ids and loads its authors itself.
            arguments = Bundle().apply {
                putString("messageId", messageId)
                putString("reactionId", reactionId)
            }
        }
    }

    fun updateReactions(reactions: List<UiMessageReaction>) {
        RxExtensions.safeUnsubscribe(updateSubscription)
        updateSubscription = Single.j {
            // this.reactions still holds the old state here, because it is replaced only in the
            // result callback.
            DiffUtil.calculateDiff(DiffUtilCallback(this.reactions, reactions))
        }.r(Schedulers.c())
            .l(AndroidSchedulers.a())
            .p(
                { diffResult ->
                    this.reactions.clear()
                    this.reactions.addAll(reactions)
                    diffResult.dispatchUpdatesTo(this)
                },
                {
                    // On failure the old list and pages stay as they were.
                    logger.error(it)
                }
            )
    }

    class DiffUtilCallback(
        private val oldList: ArrayList<UiMessageReaction>,
        private val newList: List<UiMessageReaction>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].reactionId == newList[newItemPosition].reactionId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * A non-null payload on every change routes changed items to the rebind branch of
         * onBindViewHolder.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = Unit
    }

    fun interface Bindable {
        fun bind(reaction: UiMessageReaction)
    }
}
