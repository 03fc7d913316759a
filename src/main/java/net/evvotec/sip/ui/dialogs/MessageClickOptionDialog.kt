/*
 * Bottom sheet of message actions that can show a row of reaction buttons above the option list
 * from BaseOptionsBottomSheetDialog. onCreate injects ReactionsMapper from the current user
 * component when one exists. createAdapter reads ReactionsOptions from the config bundle, works
 * out which reactions already have a nonzero count, and puts a one-row ReactionsAdapter ahead of
 * the base options in a ConcatAdapter. Reaction taps and option taps both go, with the config
 * bundle, to the target fragment or else the activity. A reaction tap also dismisses the sheet.
 */
package net.evvotec.sip.ui.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.chat.UiMessageReaction
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper

class MessageClickOptionDialog : BaseOptionsBottomSheetDialog() {
    @Inject
    lateinit var reactionsMapper: ReactionsMapper

    /**
     * Built anew on every access from the ARG_CONFIG bundle in the arguments, so it always
     * reflects the current arguments.
     */
    override val config: MessageDialogConfig
        get() = MessageDialogConfig(bundle = arguments?.getBundle(ARG_CONFIG))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no user session the mapper stays uninitialized; createAdapter checks isInitialized
        // and then leaves out the reaction row.
        val userComponent: UserComponent? = CallScapeApp.appComponent.userSessionManager.getUserComponent()
        userComponent?.injectMessageClickOptionDialog(this)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val adaptersList = ArrayList<RecyclerView.Adapter<*>>()
        // A missing ARG_SHOW_REACTIONS entry falls back to DEFAULT, which hides the reactions.
        val reactionOptions = config.bundle
            ?.getParcelable<ReactionsOptions>(ARG_SHOW_REACTIONS) ?: ReactionsOptions.DEFAULT
        // Each reaction with a counter above zero goes from reaction id to reaction view id
        // through the mapper, then to its indicator id through reactionViewIds. For example, a
        // reaction with counter 3 whose view id is R.id.thumbs_up yields R.id.thumbs_up_status.
        // Reactions with counter 0 or no view id are dropped, and a view id absent from the map
        // yields null, hence Set<Int?>.
        if (reactionOptions.isShowReactions && ::reactionsMapper.isInitialized) {
            // ids of the status indicator views to show
            val activeReactions = reactionOptions.messageReactions.asSequence()
                .filter { it.counter > 0 }
                .map(UiMessageReaction::reactionId)
                .map { reactionId -> reactionsMapper.getViewId(reactionId) }
                .filter { it != null }
                .map { reactionViewId -> reactionViewIds[reactionViewId] }
                .toSet()
            // The callback gets the clicked reaction view id, which the mapper turns back into the
            // reaction string passed to the listener.
            adaptersList.add(ReactionsAdapter(activeReactions) { reactionViewId ->
                val listener = targetFragment as? ReactionClickListener
                    ?: activity as? ReactionClickListener
                listener?.onReactionClick(reactionsMapper.getReaction(reactionViewId), config.bundle)
                dismiss()
            })
        }
        // Base options are added after the reaction row, so the reaction row, when present, comes
        // first in the sheet.
        adaptersList.add(super.createAdapter())
        return ConcatAdapter(ConcatAdapter.Config.DEFAULT, adaptersList)
    }

    /**
     * TAG identifies this sheet to the listener, and the config bundle carries the caller's
     * context for the option.
     */
    override fun onOptionClicked(optionId: Int) {
        val listener = targetFragment as? BaseOptionsBottomSheetDialog.Listener
            ?: activity as? BaseOptionsBottomSheetDialog.Listener
        listener?.onOptionSelected(TAG, optionId, config.bundle)
    }

    /**
     * Carries the message's reactions and whether to show the reaction row; it is read from the
     * config bundle under ARG_SHOW_REACTIONS.
     */
    class ReactionsOptions(
        val messageReactions: List<UiMessageReaction>,
        val isShowReactions: Boolean) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Compares both fields by value, and hashCode combines the same two fields, so equal
         * instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReactionsOptions) return false
            if (isShowReactions != other.isShowReactions) return false
            if (messageReactions != other.messageReactions) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isShowReactions.hashCode()
            result = 31 * result + messageReactions.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReactionsOptions(isShowReactions=$isShowReactions, messageReactions=$messageReactions)"
        }

        /**
         * Written in this order: flag, count, then each reaction; createFromParcel reads them back
         * in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isShowReactions) 1 else 0)
            dest.writeInt(messageReactions.size)
            for (reaction in messageReactions) {
                dest.writeParcelable(reaction, flags)
            }
        }

        /**
         * Reads the flag, the count and then exactly that many reactions, mirroring writeToParcel;
         * a null reaction in the parcel throws at the non-null assertion.
         */
        class Creator : Parcelable.Creator<ReactionsOptions> {
            override fun createFromParcel(parcel: Parcel): ReactionsOptions {
                val isShowReactions = parcel.readInt() != 0
                val size = parcel.readInt()
                val messageReactions = ArrayList<UiMessageReaction>(size)
                var i = 0
                while (i != size) {
                    messageReactions.add(parcel.readParcelable(UiMessageReaction::class.java.classLoader)!!)
                    i++
                }
                return ReactionsOptions(messageReactions, isShowReactions)
            }

            override fun newArray(size: Int): Array<ReactionsOptions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReactionsOptions> = Creator()

            val DEFAULT = ReactionsOptions(emptyList(), false)
        }
    }

    interface ReactionClickListener {
        fun onReactionClick(reaction: String, args: Bundle?)
    }

    /**
     * Always a single row holding every reaction button; selectedViewIds lists the indicator ids
     * to make visible.
     */
    class ReactionsAdapter(
        private val selectedViewIds: Set<Int?>,
        private val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<MessageClickOptionDialog.ReactionsViewHolder>() {
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageClickOptionDialog.ReactionsViewHolder {
            val row = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_reactions, parent, false)

            return MessageClickOptionDialog.ReactionsViewHolder(listener, row)
        }

        /**
         * Every indicator not in the set is set GONE, so rebinding a recycled holder never leaves
         * a stale indicator visible. Each button's click passes its own view id, which is a key of
         * reactionViewIds.
         */
        override fun onBindViewHolder(holder: MessageClickOptionDialog.ReactionsViewHolder, reactionsIndex: Int) {
            holder.indicatorViews.forEach { view ->
                if (selectedViewIds.contains(view.id)) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
            holder.rowViews.forEach {
                it.setOnClickListener { view -> holder.listener(view.id) }
            }
        }
    }

    /**
     * Looks up the button and indicator views once per holder from the keys and values of
     * reactionViewIds; every id in that map must exist in list_item_reactions for the bind loops
     * to work.
     */
    class ReactionsViewHolder(
        val listener: (Int) -> Unit,
        row: View
    ) : RecyclerView.ViewHolder(row) {
        val rowViews: List<View> = reactionViewIds.keys
            .map { row.findViewById<View>(it) }
        val indicatorViews: List<View> = reactionViewIds.values
            .map { row.findViewById<View>(it) }
    }

    class MessageDialogConfig(bundle: Bundle?) : BaseOptionsBottomSheetDialog.Config(bundle)

    /**
     * Supplies the fragment tag and the concrete fragment to OptionsBottomSheetDialogBuilder.
     */
    class Builder(fragment: BaseFragment, activity: FragmentActivity, config: BaseOptionsBottomSheetDialog.Config)
        : OptionsBottomSheetDialogBuilder(fragment, activity, config) {
        override fun getFragmentTag(): String = "MessageClickOptionDialog"

        override fun createFragment(): BottomSheetDialogFragment {
            return MessageClickOptionDialog()
        }
    }

    companion object {
        private const val TAG = "MessageClickOptionDialog"
        private const val ARG_CONFIG = "ARG_CONFIG"
        private const val ARG_SHOW_REACTIONS = "ARG_SHOW_REACTIONS"

        // reaction view id to its status indicator view id
        private val reactionViewIds = mapOf(
                Pair(R.id.thumbs_up, R.id.thumbs_up_status),
                Pair(R.id.thumbs_down, R.id.thumbs_down_status),
                Pair(R.id.ok_hand, R.id.ok_hand_status),
                Pair(R.id.raised_hands, R.id.raised_hands_status),
                Pair(R.id.party_popper, R.id.party_popper_status),
                Pair(R.id.smiling_face, R.id.smiling_face_status)
        )
    }
}
