/*
 * Relays found-channels view calls through Moxy's command queue, so views that attach later still
 * get what they need. Each call wraps its arguments in a command and passes it to the queue's
 * beforeApply. It then forwards the call to every attached view and finally calls afterApply. Each
 * command's strategy decides what a later view receives: skip commands are never queued,
 * one-execution commands wait until they are delivered once, and result commands are kept and
 * replayed on every attach. A null or empty view set returns before afterApply, which is what
 * leaves one-execution commands waiting.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * mViews holds the attached views and mViewCommands holds the replay queue; both are inherited
 * from MvpViewState.
 */
class `IFoundChannelsView$$State` : MvpViewState<IFoundChannelsView>(), IFoundChannelsView {
    override fun showProgressDialog(message: Int) {
        ShowProgressDialogCommand(SkipStrategy::class.java).apply {
            // SkipStrategy leaves the queue untouched, so the dialog appears only on views
            // attached right now and is never replayed.
            mViewCommands.beforeApply(this)
            val views = mViews
            // Because apply is inline, this return exits showProgressDialog itself, so afterApply
            // is skipped whenever no view is attached.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showProgressDialog(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowProgressDialogCommand(clazz: Class<out StateStrategy>) :
        ViewCommand<IFoundChannelsView>("showProgressDialog", clazz) {
        override fun apply(view: IFoundChannelsView) {
            view.showProgressDialog(R.string.progress_contacts_search_global)
        }
    }

    override fun hideProgressDialog() {
        // The hide is skipped by the queue as well, so only views attached at this moment receive
        // it.
        HideProgressDialogCommand(SkipStrategy::class.java).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.hideProgressDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class HideProgressDialogCommand(clazz: Class<out StateStrategy>) :
        ViewCommand<IFoundChannelsView>("hideProgressDialog", clazz) {
        override fun apply(view: IFoundChannelsView) {
            view.hideProgressDialog()
        }
    }


    override fun showError(message: Int) {
        ShowErrorCommand(message).apply {
            // OneExecutionStateStrategy appends the command here, and afterApply removes it once
            // the attached views have shown the error.
            mViewCommands.beforeApply(this)
            val views = mViews
            // With no view attached, the early return leaves the error queued, and the next view
            // to attach shows it exactly once.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showError(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<IFoundChannelsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.showError(message)
        }
    }

    override fun startContactScreen(contactUri: Uri) {
        // Navigation uses SkipStrategy, so with no view attached the request is dropped rather
        // than replayed on a later attach.
        StartContactScreenCommand(contactUri).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.startContactScreen(contactUri)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class StartContactScreenCommand(val contactUri: Uri) :
        ViewCommand<IFoundChannelsView>("startContactScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.startContactScreen(contactUri)
        }
    }

    override fun startChatScreen(contactJid: String) {
        // Skipped like contact navigation: if no view is attached, the chat screen is not opened
        // later.
        StartChatScreenCommand(contactJid).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.startChatScreen(contactJid)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class StartChatScreenCommand(val contactJid: String) :
        ViewCommand<IFoundChannelsView>("startChatScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.startChatScreen(contactJid)
        }
    }

    override fun updatePresence(foundChannelItem: UiFoundChannelItem.FoundChannel, status: UiPresenceStatus) {
        // One-execution, as with showError: if no view is attached, the presence change waits in
        // the queue for the next view and is then removed.
        UpdatePresenceCommand(foundChannelItem, status).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.updatePresence(foundChannelItem, status)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class UpdatePresenceCommand(
        val foundChannelItem: UiFoundChannelItem.FoundChannel,
        val status: UiPresenceStatus
    ) :
        ViewCommand<IFoundChannelsView>("updatePresence", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.updatePresence(foundChannelItem, status)
        }
    }

    override fun setChannelJoined(channelJid: String, joined: Boolean) {
        // Skipped by the queue, so the joined flag reaches only views attached now and is not
        // replayed.
        SetChannelJoinedCommand(channelJid, joined).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.setChannelJoined(channelJid, joined)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class SetChannelJoinedCommand(val channelJid: String, val joined: Boolean) :
        ViewCommand<IFoundChannelsView>("setChannelJoined", SkipStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.setChannelJoined(channelJid, joined)
        }
    }

    override fun showResult(
        data: List<UiFoundChannelItem>,
        newDisplayed: Boolean,
        olderDisplayed: Boolean
    ) {
        // The data is copied into an ArrayList for the stored command, so any List
        // implementation is accepted.
        ShowResultCommand(ArrayList(data), newDisplayed, olderDisplayed).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                // Attached views receive the caller's list itself; only the stored command holds
                // the copy made above.
                view.showResult(data, newDisplayed, olderDisplayed)
            }
            // AddToEndStrategy keeps every showResult command, so each attaching view replays all
            // result batches in call order.
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowResultCommand(
        val data: ArrayList<UiFoundChannelItem>,

        @JvmField
        val newDisplayed: Boolean,

        @JvmField
        val olderDisplayed: Boolean
    ) : ViewCommand<IFoundChannelsView>("showResult", AddToEndStrategy::class.java) {
        override fun apply(view: IFoundChannelsView) {
            view.showResult(data, newDisplayed, olderDisplayed)
        }
    }


}
