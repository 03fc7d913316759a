/*
 * Relays contacts-search view calls through Moxy's command queue. Each call builds a command,
 * passes it to beforeApply, forwards the call to attached views and then calls afterApply. The
 * strategies match the found-channels state: navigation and hiding are skipped, errors and
 * presence updates execute once, and results are appended. Two calls differ. showError builds its
 * command with a default message and overwrites it, and showResult stores the caller's list by
 * cast instead of copying it.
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
 * Each command below passes its own strategy explicitly.
 */
class `IFoundContactsChannelsView$$State` : MvpViewState<IFoundContactsChannelsView>(), IFoundContactsChannelsView {
    override fun showProgressDialog(message: Int) {
        // Not supported by this view state; always throws
        throw NullPointerException()
    }

    inner class ShowProgressDialogCommand protected constructor() :
        ViewCommand<IFoundContactsChannelsView>("showProgressDialog", null) {
        override fun apply(view: IFoundContactsChannelsView) = throw NullPointerException()
    }

    override fun hideProgressDialog() {
        // The queue skips this command, so only currently attached views hide the dialog, and
        // nothing is replayed later.
        HideProgressDialogCommand(SkipStrategy::class.java).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            // The inline apply lets this return leave hideProgressDialog, bypassing afterApply
            // when no view is attached.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.hideProgressDialog()
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class HideProgressDialogCommand(clazz: Class<out StateStrategy>) :
        ViewCommand<IFoundContactsChannelsView>("hideProgressDialog", clazz) {
        override fun apply(view: IFoundContactsChannelsView) = view.hideProgressDialog()
    }


    override fun showError(message: Int) {
        // The strategy is passed in here rather than fixed in the command class.
        ShowErrorCommand(OneExecutionStateStrategy::class.java).apply {
            // The message is assigned before beforeApply, so a command left queued for a later
            // view shows this message rather than the field's default resource.
            this.message = message
            mViewCommands.beforeApply(this)
            val views = mViews
            // With no view attached, the one-execution command stays queued until the next view
            // attaches and shows the error once.
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showError(message)
            }
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowErrorCommand(clazz: Class<out StateStrategy>) :
        ViewCommand<IFoundContactsChannelsView>("showError", clazz) {
        /**
         * This default is always overwritten by showError before the command is queued.
         */
        var message: Int = R.string.fetch_failed_message

        override fun apply(view: IFoundContactsChannelsView) =
            view.showError(message)
    }

    override fun startContactScreen(contactUri: Uri) {
        // Skipped by the queue: the contact screen opens only on views attached at call time.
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
        ViewCommand<IFoundContactsChannelsView>("startContactScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundContactsChannelsView) {
            view.startContactScreen(contactUri)
        }
    }

    override fun startChatScreen(contactJid: String) {
        // Skipped as well, so a chat request made while no view is attached is lost.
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
        ViewCommand<IFoundContactsChannelsView>("startChatScreen", SkipStrategy::class.java) {
        override fun apply(view: IFoundContactsChannelsView) {
            view.startChatScreen(contactJid)
        }
    }

    override fun updatePresence(foundChannelItem: UiFoundChannelItem.FoundChannel, status: UiPresenceStatus) {
        // Queued once and removed after delivery; if no view is attached, the update waits for the
        // next view.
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
        ViewCommand<IFoundContactsChannelsView>("updatePresence", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IFoundContactsChannelsView) {
            view.updatePresence(foundChannelItem, status)
        }
    }

    override fun showResult(
        data: List<UiFoundChannelItem>,
        newDisplayed: Boolean,
        olderDisplayed: Boolean
    ) {
        // The cast requires a java.util.ArrayList: another List implementation, such as Kotlin's
        // emptyList(), throws ClassCastException before any view is touched. The stored command
        // also shares the caller's list, so later changes to that list show up on replay.
        ShowResultCommand(data as ArrayList, newDisplayed, olderDisplayed).apply {
            mViewCommands.beforeApply(this)
            val views = mViews
            if (views == null || views.isEmpty()) return
            for (view in views) {
                view.showResult(data, newDisplayed, olderDisplayed)
            }
            // AddToEndStrategy keeps this command permanently, so every later attach replays all
            // result batches in order.
            mViewCommands.afterApply(this)
        }
    }

    inner class ShowResultCommand(
        val data: ArrayList<UiFoundChannelItem>,

        @JvmField
        val newDisplayed: Boolean,

        @JvmField
        val olderDisplayed: Boolean
    ) : ViewCommand<IFoundContactsChannelsView>("showResult", AddToEndStrategy::class.java) {
        override fun apply(view: IFoundContactsChannelsView) {
            view.showResult(data, newDisplayed, olderDisplayed)
        }
    }


}
