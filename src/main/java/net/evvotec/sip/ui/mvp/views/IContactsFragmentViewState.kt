/*
 * Implements the contacts view contract as a command queue that stands between the presenter and
 * every attached view. Each method wraps its arguments in an inner command object and lets the
 * queue record or drop it by the command's strategy. It then forwards the call to each attached
 * view and lets the strategy finish. Commands kept in the queue are applied again to views that
 * attach later, which is why every command stores its arguments. The order beforeApply, forward,
 * afterApply holds in each method.
 */
package net.evvotec.sip.ui.mvp.views

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.list.ListContactsFilter
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

/**
 * mViews and mViewCommands come from MvpViewState: the first holds the attached views, the second
 * the queue whose strategies decide what is replayed.
 */
class `IContactsFragmentView$$State` : MvpViewState<IContactsFragmentView>(), IContactsFragmentView {

    override fun setErrorViewVisible(isVisible: Boolean) {
        // The command captures the argument so it can be replayed without the presenter calling
        // again.
        val command = this.SetErrorViewVisibleCommand(isVisible)
        // Under AddToEndSingleStrategy this drops any earlier command with the tag
        // "setErrorViewVisible" and appends the new one, so after calls with true then false only
        // false is replayed.
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        // With no view attached the method returns before afterApply; the command still sits in
        // the queue and reaches the next view that attaches.
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setErrorViewVisible(isVisible)
        }
        // For this strategy afterApply changes nothing; the step matters for the one-execution
        // commands further down.
        this.mViewCommands.afterApply(command)
    }

    /**
     * The tag string must stay the same for every call of one method, because the single-entry
     * strategy uses it to find the command to replace.
     */
    inner class SetErrorViewVisibleCommand constructor(val isVisible: Boolean) : ViewCommand<IContactsFragmentView>("setErrorViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.setErrorViewVisible(isVisible)
        }
    }

    override fun setErrorViewText(text: String?) {
        val command = this.SetErrorViewTextCommand(text)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setErrorViewText(text)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * A null text is stored and forwarded as is; the command does not check it.
     */
    inner class SetErrorViewTextCommand constructor(val text: String?) :
        ViewCommand<IContactsFragmentView>("setErrorViewText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.setErrorViewText(text)
        }
    }

    override fun setListViewVisible(isVisible: Boolean) {
        val command = this.SetListViewVisibleCommand(isVisible)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setListViewVisible(isVisible)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class SetListViewVisibleCommand constructor(val isVisible: Boolean) : ViewCommand<IContactsFragmentView>("setListViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.setListViewVisible(isVisible)
        }
    }

    override fun setListLoading(isLoading: Boolean) {
        val command = this.SetListLoadingCommand(isLoading)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setListLoading(isLoading)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class SetListLoadingCommand constructor(val isLoading: Boolean) : ViewCommand<IContactsFragmentView>("setListLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.setListLoading(isLoading)
        }
    }

    /**
     * The command keeps the same map object it was given, not a copy, and replays whatever that
     * map holds at replay time.
     */
    override fun setContacts(
        contacts: Map<ListContactsGroup, List<UiContact>>,
        filter: ListContactsFilter
    ) {
        val command = this.SetContactsCommand(contacts, filter)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.setContacts(contacts, filter)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Only the latest contacts and filter pair survives in the queue, as one command.
     */
    inner class SetContactsCommand constructor(val contacts: Map<ListContactsGroup, List<UiContact>>, val filter: ListContactsFilter) :
        ViewCommand<IContactsFragmentView>("setContacts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.setContacts(contacts, filter)
        }
    }

    /**
     * Unlike the set methods, each update is appended and never replaced, so n calls leave n
     * commands to replay in call order.
     */
    override fun updateContact(contact: UiContact) {
        val command = this.UpdateContactCommand(contact)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.updateContact(contact)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class UpdateContactCommand constructor(val contact: UiContact) : ViewCommand<IContactsFragmentView>("updateContact", AddToEndStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.updateContact(contact)
        }
    }

    /**
     * Presence updates follow the same append-only rule; a contact whose status changes twice is
     * replayed with both changes, the later one last.
     */
    override fun updateContactPresence(contact: UiContact, status: UiPresenceStatus) {
        val command = this.UpdateContactPresenceCommand(
            contact,
            status
        )
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.updateContactPresence(contact, status)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class UpdateContactPresenceCommand constructor(val contact: UiContact, val status: UiPresenceStatus) :
        ViewCommand<IContactsFragmentView>("updateContactPresence", AddToEndStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.updateContactPresence(contact, status)
        }
    }

    override fun updateContactMessagesCount(contact: UiContact, messagesCount: Int) {
        val command = this.UpdateContactMessagesCountCommand(
            contact,
            messagesCount
        )
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.updateContactMessagesCount(contact, messagesCount)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The property is named count while the interface parameter is messagesCount; apply passes it
     * as the second argument.
     */
    inner class UpdateContactMessagesCountCommand
    constructor(val contact: UiContact, val count: Int) :
        ViewCommand<IContactsFragmentView>("updateContactMessagesCount", AddToEndStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.updateContactMessagesCount(contact, count)
        }
    }

    /**
     * One-execution flow: beforeApply queues the command, and afterApply removes it once the
     * attached views have run it, so a later view never starts the contact screen again.
     */
    override fun startContactActivity(uri: Uri) {
        val command = this.StartContactActivityCommand(uri)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        // If no view is attached, the early return skips afterApply and leaves the command queued;
        // the first view to attach then starts the screen, and the command is removed after that.
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.startContactActivity(uri)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class StartContactActivityCommand constructor(val uri: Uri) :
        ViewCommand<IContactsFragmentView>("startContactActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.startContactActivity(uri)
        }
    }

    /**
     * Both the number and dtmf may be null and are forwarded unchanged.
     */
    override fun startCallActivity(sipCallNumber: String?, dtmf: String?) {
        val command = this.StartCallActivityCommand(sipCallNumber, dtmf)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.startCallActivity(sipCallNumber, dtmf)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class StartCallActivityCommand
    constructor(val sipCallNumber: String?, val dtmf: String?) :
        ViewCommand<IContactsFragmentView>("startCallActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.startCallActivity(sipCallNumber, dtmf)
        }
    }

    /**
     * Unlike the call arguments, jid is non-null.
     */
    override fun startChatActivity(jid: String) {
        val command = this.StartChatActivityCommand(jid)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.startChatActivity(jid)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class StartChatActivityCommand constructor(val jid: String) :
        ViewCommand<IContactsFragmentView>("startChatActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.startChatActivity(jid)
        }
    }

    /**
     * Like the other start methods, this runs once on the attached views, or once on the next view
     * to attach.
     */
    override fun startPhoneChooser(contact: UiContact) {
        val command = this.StartPhoneChooserCommand(contact)
        this.mViewCommands.beforeApply(command)
        val viewState = this.mViews
        if (viewState == null || viewState.isEmpty()) return
        for (view in viewState) {
            view.startPhoneChooser(contact)
        }
        this.mViewCommands.afterApply(command)
    }

    inner class StartPhoneChooserCommand constructor(val contact: UiContact) :
        ViewCommand<IContactsFragmentView>("startPhoneChooser", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IContactsFragmentView) {
            view.startPhoneChooser(contact)
        }
    }
}
