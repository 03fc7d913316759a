/*
 * Relays top-channels view calls through Moxy's command queue. Each call wraps its arguments in a
 * command, passes it to beforeApply, forwards the call to every attached view and then calls
 * afterApply. Navigation, progress and joined-flag commands are skipped, errors and presence
 * updates execute once, and results accumulate for replay. The members-section visibility keeps a
 * single latest entry. An early return when no view is attached skips afterApply, which decides
 * whether a one-execution command is still pending for the next view.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * mViews and mViewCommands come from MvpViewState and are shared by every method below.
 */
class `IFoundTopChannelsView$$State` : MvpViewState<IFoundTopChannelsView>(), IFoundTopChannelsView {
    override fun showProgressDialog(message: Int) {
        // SkipStrategy means the queue never stores this command, so views that attach later do
        // not see the dialog.
        ShowProgressDialogCommand(SkipStrategy::class.java).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            // This return leaves showProgressDialog entirely, because apply is inline, so
            // afterApply is not called when nothing is attached.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showProgressDialog(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowProgressDialogCommand(clazz: Class<out StateStrategy>) :
        ViewCommand<IFoundTopChannelsView>("showProgressDialog", clazz) {
        override fun apply(view: IFoundTopChannelsView) {
            view.showProgressDialog(R.string.progress_contacts_search_global)
        }
    }

    override fun hideProgressDialog() {
        // The hide is also skipped by the queue and reaches only views attached right now.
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
        ViewCommand<IFoundTopChannelsView>("hideProgressDialog", clazz) {
        override fun apply(view: IFoundTopChannelsView) {
            view.hideProgressDialog()
        }
    }


    override fun showError(message: Int) {
        // OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply
        // after the attached views display it.
        ShowErrorCommand(message).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            // If no view is attached, afterApply is never reached, so the error stays queued and
            // the next attaching view shows it once.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showError(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowErrorCommand(val message: Int) :
        ViewCommand<IFoundTopChannelsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.showError(message)
        }
    }

    override fun startContactScreen(contactUri: Uri) {
        // Navigation is skipped by the queue; a request made while no view is attached is dropped
        // rather than delivered later.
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
        ViewCommand<IFoundTopChannelsView>("startContactScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.startContactScreen(contactUri)
        }
    }

    override fun startChatScreen(contactJid: String) {
        // The chat request is skipped like contact navigation and is not replayed to views that
        // attach later.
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
        ViewCommand<IFoundTopChannelsView>("startChatScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.startChatScreen(contactJid)
        }
    }

    override fun updatePresence(foundChannelItem: UiFoundChannelItem.FoundChannel, status: UiPresenceStatus) {
        // Delivered once: if no view is attached, the presence change stays queued for the next
        // view and is then removed.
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
        ViewCommand<IFoundTopChannelsView>("updatePresence", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.updatePresence(foundChannelItem, status)
        }
    }

    override fun setChannelJoined(channelJid: String, joined: Boolean) {
        // The joined flag is skipped by the queue and reaches only views attached at call time.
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
        ViewCommand<IFoundTopChannelsView>("setChannelJoined", SkipStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.setChannelJoined(channelJid, joined)
        }
    }

    override fun showMembersSectionViewAll(show: Boolean) {
        // beforeApply removes any earlier visibility command before adding this one, so repeated
        // calls leave a single queued entry whether or not a view is attached. For example, true
        // then false leaves only the false command.
        ShowMembersSectionViewAllCommand(show).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            // Even when this return skips afterApply, the single visibility command is already
            // queued for the next view.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showMembersSectionViewAll(show)
            }
            mViewCommands.afterApply(this)
        }
    }

    /**
     * AddToEndSingleStrategy: only the latest visibility is replayed to a view attaching later.
     */
    inner class ShowMembersSectionViewAllCommand(val show: Boolean) :
        ViewCommand<IFoundTopChannelsView>("showMembersSectionViewAll", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.showMembersSectionViewAll(show)
        }
    }

    override fun showResult(
        data: List<UiFoundChannelItem>,
        newDisplayed: Boolean,
        olderDisplayed: Boolean
    ) {
        // The cast accepts only a java.util.ArrayList; any other List, for example emptyList(),
        // throws ClassCastException before views are updated. The queued command then shares the
        // caller's list rather than holding a copy.
        ShowResultCommand(data as ArrayList, newDisplayed, olderDisplayed).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showResult(data, newDisplayed, olderDisplayed)
            }
            // With AddToEndStrategy, every result batch stays queued and is replayed in call order
            // to each view that attaches.
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowResultCommand(
        val data: ArrayList<UiFoundChannelItem>,

        @JvmField
        val newDisplayed: Boolean,

        @JvmField
        val olderDisplayed: Boolean
    ) : ViewCommand<IFoundTopChannelsView>("showResult", AddToEndStrategy::class.java) {
        override fun apply(view: IFoundTopChannelsView) {
            view.showResult(data, newDisplayed, olderDisplayed)
        }
    }


}
