/*
 * Records each view call as a command in the Moxy view state and forwards it to every attached
 * view, so a view that attaches later, or attaches again after being recreated, can be brought to
 * the same screen state. Each override builds its command, passes it to mViewCommands.beforeApply,
 * calls the live views, then calls afterApply. The order matters because the strategy of the
 * command decides in beforeApply whether the command enters the queue and in afterApply whether it
 * leaves it. List data, phone, visibility flags, enabled states and clearSearch use
 * AddToEndSingleStrategy, so only the latest of each kind is kept. Dialogs, errors, navigation,
 * permission requests and provisional contact or selection edits use OneExecutionStateStrategy, so
 * they are dropped once delivered.
 */
package net.evvotec.sip.ui.mvp.views

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.BasePermissionsManager

/**
 * Implements the view interface itself, so a presenter can call it as if it were the view.
 * Attached views live in the inherited views collection, and the queue that replays calls to them
 * is mViewCommands.
 */
class `INewSmsChannelParticipantsView$$State` : MvpViewState<INewSmsChannelParticipantsView>(),
    INewSmsChannelParticipantsView {
    /**
     * Holds the list given to setData, so a replay hands the same list to a newly attached view.
     * Under AddToEndSingleStrategy a later setData replaces this command in the queue.
     */
    inner class SetDataCommand(
        val data: List<UiContact>
    ) : ViewCommand<INewSmsChannelParticipantsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setData(data)
        }
    }

    /**
     * Example: setData(a) then setData(b) while no view is attached leaves only the command
     * holding b in the queue. The next view to attach then gets b once, not a followed by b.
     */
    override fun setData(data: List<UiContact>) {
        val command = SetDataCommand(data)
        // beforeApply must run before the early return below, so the command is queued even when
        // no view is attached. Without it a view attaching later would miss this state.
        mViewCommands.beforeApply(command)
        // When no view is attached (null or empty), the method stops here and afterApply is
        // skipped. A command that its strategy would drop after delivery therefore stays queued
        // until a view attaches.
        if (views.isNullOrEmpty()) return
        views.forEach { it.setData(data) }
        // afterApply runs only after every live view has received the call. For
        // OneExecutionStateStrategy this is where the command leaves the queue, so it is not
        // replayed on the next attach.
        mViewCommands.afterApply(command)
    }

    /**
     * phone may be null; the null is stored and replayed like any other value.
     */
    inner class SetPhoneCommand(
        val phone: UiPhone?
    ) : ViewCommand<INewSmsChannelParticipantsView>("setPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setPhone(phone)
        }
    }

    override fun setPhone(phone: UiPhone?) {
        val command = SetPhoneCommand(phone)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setPhone(phone) }
        mViewCommands.afterApply(command)
    }

    inner class SetListVisibleCommand(
        val listVisible: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setListVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setListVisible(listVisible)
        }
    }

    override fun setListVisible(listVisible: Boolean) {
        val command = SetListVisibleCommand(listVisible)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setListVisible(listVisible) }
        mViewCommands.afterApply(command)
    }

    inner class SetEmptyViewVisibleCommand(
        val emptyViewVisible: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setEmptyViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setEmptyViewVisible(emptyViewVisible)
        }
    }

    override fun setEmptyViewVisible(emptyViewVisible: Boolean) {
        val command = SetEmptyViewVisibleCommand(emptyViewVisible)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setEmptyViewVisible(emptyViewVisible) }
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy: the dialog is shown once. If it is requested while no view is
     * attached, it waits in the queue, reaches the next view to attach, and is then dropped.
     */
    inner class ShowNumberChooserDialogCommand(
        val contact: UiContact
    ) : ViewCommand<INewSmsChannelParticipantsView>("showNumberChooserDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.showNumberChooserDialog(contact)
        }
    }

    override fun showNumberChooserDialog(contact: UiContact) {
        val command = ShowNumberChooserDialogCommand(contact)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.showNumberChooserDialog(contact) }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps permissionAction in the command, so a deferred permission request reaches the view
     * with the same action it was raised with.
     */
    inner class ShowRequestContactsPermissionCommand(
        val permissionAction: BasePermissionsManager.PermissionAction
    ) : ViewCommand<INewSmsChannelParticipantsView>("showRequestContactsPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.showRequestContactsPermission(permissionAction)
        }
    }

    override fun showRequestContactsPermission(permissionAction: BasePermissionsManager.PermissionAction) {
        val command = ShowRequestContactsPermissionCommand(permissionAction)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.showRequestContactsPermission(permissionAction) }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike most commands here, the strategy comes in through the constructor and errorResId is
     * set after construction. showCreateContactError passes OneExecutionStateStrategy, which
     * matches the interface annotation.
     */
    inner class ShowCreateContactErrorCommand : ViewCommand<INewSmsChannelParticipantsView> {
        var errorResId = 0

        /**
         * The command stores the errorResId given to the method, so a replay reports that resource.
         */
        constructor(strategy: Class<out StateStrategy?>) : super("showCreateContactError", strategy)

        override fun apply(view: INewSmsChannelParticipantsView) {
            // Reports the string resource given to the method
            view.showCreateContactError(errorResId)
        }
    }

    override fun showCreateContactError(errorResId: Int) {
        val command = ShowCreateContactErrorCommand(OneExecutionStateStrategy::class.java)
        // errorResId must be assigned before beforeApply. If no view is attached and the command
        // waits in the queue, the replay then carries the caller's resource rather than the
        // default 0.
        command.errorResId = errorResId
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        // This gives the live views the same resource as a replay of the command.
        views.forEach { it.showCreateContactError(errorResId) }
        mViewCommands.afterApply(command)
    }

    inner class StartContactCreationCommand(
        val name: String
    ) : ViewCommand<INewSmsChannelParticipantsView>("startContactCreation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.startContactCreation(name)
        }
    }

    override fun startContactCreation(name: String) {
        val command = StartContactCreationCommand(name)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.startContactCreation(name) }
        mViewCommands.afterApply(command)
    }

    /**
     * The args and errorResId are both stored, so a replay delivers the caller's resource with
     * these args.
     */
    inner class ShowErrorCommand(
        val args: Array<out Any>
    ) : ViewCommand<INewSmsChannelParticipantsView>("showError", OneExecutionStateStrategy::class.java) {
        /**
         * Starts at 0 until showError assigns it. The args come in through the constructor, while
         * the resource id is this mutable field.
         */
        var errorResId = 0

        override fun apply(view: INewSmsChannelParticipantsView) {
            // Reports the string resource given to the method
            view.showError(errorResId, *args)
        }
    }

    override fun showError(errorResId: Int, vararg args: Any) {
        // args is stored as received. A replay spreads it again with *args, so the view gets the
        // same arguments in the same order as the live call.
        val command = ShowErrorCommand(args)
        command.errorResId = errorResId
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.showError(errorResId, *args) }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag ends in 1 to keep this single-argument overload apart from the vararg showError
     * command, whose tag is plain showError.
     */
    inner class ShowError1Command(
        val errorResId: Int
    ) : ViewCommand<INewSmsChannelParticipantsView>("showError1", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.showError(errorResId)
        }
    }

    override fun showError(errorResId: Int) {
        val command = ShowError1Command(errorResId)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.showError(errorResId) }
        mViewCommands.afterApply(command)
    }

    /**
     * Opens the SMS chat for jid. As a one-off navigation step it is not replayed after it has
     * reached a view.
     */
    inner class StartSmsChatCommand(
        val jid: String
    ) : ViewCommand<INewSmsChannelParticipantsView>("startSmsChat", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.startSmsChat(jid)
        }
    }

    override fun startSmsChat(jid: String) {
        val command = StartSmsChatCommand(jid)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.startSmsChat(jid) }
        mViewCommands.afterApply(command)
    }

    inner class SetSearchTextCommand protected constructor() : ViewCommand<INewSmsChannelParticipantsView>("setSearchText", AddToEndStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            throw NullPointerException()
        }
    }

    /**
     * Marks a whole collection of contacts as selected in one call. Being one-off, the marks are
     * not replayed to a view that attaches after delivery.
     */
    inner class MarkContactsAsSelectedCommand(
        val contacts: Collection<ProvisionalSmsChannelContact>
    ) : ViewCommand<INewSmsChannelParticipantsView>("markContactsAsSelected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.markContactsAsSelected(contacts)
        }
    }

    override fun markContactsAsSelected(contacts: Collection<ProvisionalSmsChannelContact>) {
        val command = MarkContactsAsSelectedCommand(contacts)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.markContactsAsSelected(contacts) }
        mViewCommands.afterApply(command)
    }

    /**
     * Each add is its own queued command. Several adds made while detached are all kept and reach
     * the next view in call order.
     */
    inner class AddProvisionalContactCommand(
        val contact: ProvisionalSmsChannelContact
    ) : ViewCommand<INewSmsChannelParticipantsView>("addProvisionalContact", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.addProvisionalContact(contact)
        }
    }

    override fun addProvisionalContact(contact: ProvisionalSmsChannelContact) {
        val command = AddProvisionalContactCommand(contact)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.addProvisionalContact(contact) }
        mViewCommands.afterApply(command)
    }

    /**
     * Removal by contact object; the Uri overload further down has its own command and tag.
     */
    inner class RemoveProvisionalContactCommand(
        val contact: ProvisionalSmsChannelContact
    ) : ViewCommand<INewSmsChannelParticipantsView>("removeProvisionalContact", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.removeProvisionalContact(contact)
        }
    }

    override fun removeProvisionalContact(contact: ProvisionalSmsChannelContact) {
        val command = RemoveProvisionalContactCommand(contact)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.removeProvisionalContact(contact) }
        mViewCommands.afterApply(command)
    }

    inner class SetProvisionalContactsVisibleCommand(
        val provisionalContactsVisible: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setProvisionalContactsVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setProvisionalContactsVisible(provisionalContactsVisible)
        }
    }

    override fun setProvisionalContactsVisible(provisionalContactsVisible: Boolean) {
        val command = SetProvisionalContactsVisibleCommand(provisionalContactsVisible)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setProvisionalContactsVisible(provisionalContactsVisible) }
        mViewCommands.afterApply(command)
    }

    inner class SetGroupMembersUnchangeableWarningVisibleCommand(
        val warningVisible: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setGroupMembersUnchangeableWarningVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setGroupMembersUnchangeableWarningVisible(warningVisible)
        }
    }

    override fun setGroupMembersUnchangeableWarningVisible(warningVisible: Boolean) {
        val command = SetGroupMembersUnchangeableWarningVisibleCommand(warningVisible)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setGroupMembersUnchangeableWarningVisible(warningVisible) }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries both the contact and its new selected flag. Repeated calls while no view is attached
     * all stay queued, so toggles replay in call order rather than collapsing to the last one.
     */
    inner class UpdateContactSelectionCommand(
        val contact: ProvisionalSmsChannelContact,
        val selected: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("updateContactSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.updateContactSelection(contact, selected)
        }
    }

    override fun updateContactSelection(contact: ProvisionalSmsChannelContact, selected: Boolean) {
        val command = UpdateContactSelectionCommand(contact, selected)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.updateContactSelection(contact, selected) }
        mViewCommands.afterApply(command)
    }

    /**
     * Replaces the provisional contacts in one call, yet it is a one-off command, unlike setData,
     * which stays in the queue under AddToEndSingleStrategy.
     */
    inner class SetProvisionalContactsCommand(
        val contacts: Collection<ProvisionalSmsChannelContact>
    ) : ViewCommand<INewSmsChannelParticipantsView>("setProvisionalContacts", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setProvisionalContacts(contacts)
        }
    }

    override fun setProvisionalContacts(contacts: Collection<ProvisionalSmsChannelContact>) {
        val command = SetProvisionalContactsCommand(contacts)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setProvisionalContacts(contacts) }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag removeProvisionalContact1 keeps this Uri overload apart from the overload that takes
     * a ProvisionalSmsChannelContact.
     */
    inner class RemoveProvisionalContact1Command(
        val uri: Uri
    ) : ViewCommand<INewSmsChannelParticipantsView>("removeProvisionalContact1", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.removeProvisionalContact(uri)
        }
    }

    override fun removeProvisionalContact(uri: Uri) {
        val command = RemoveProvisionalContact1Command(uri)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.removeProvisionalContact(uri) }
        mViewCommands.afterApply(command)
    }

    /**
     * The latest nextAvailable value stays queued after delivery, so every view that attaches
     * later sees the current state. For example, false then true leaves only true.
     */
    inner class SetNextAvailableCommand(
        val nextAvailable: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setNextAvailable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setNextAvailable(nextAvailable)
        }
    }

    override fun setNextAvailable(nextAvailable: Boolean) {
        val command = SetNextAvailableCommand(nextAvailable)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setNextAvailable(nextAvailable) }
        mViewCommands.afterApply(command)
    }

    inner class SetMenuItemEnabledCommand(
        val enabled: Boolean
    ) : ViewCommand<INewSmsChannelParticipantsView>("setMenuItemEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.setMenuItemEnabled(enabled)
        }
    }

    override fun setMenuItemEnabled(enabled: Boolean) {
        val command = SetMenuItemEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.setMenuItemEnabled(enabled) }
        mViewCommands.afterApply(command)
    }

    /**
     * Built like ShowCreateContactErrorCommand, with the strategy given at construction.
     * clearSearch passes AddToEndSingleStrategy, so one clearSearch command stays queued and is
     * replayed to each later view.
     */
    inner class ClearSearchCommand : ViewCommand<INewSmsChannelParticipantsView> {
        constructor(strategy: Class<out StateStrategy?>) : super("clearSearch", strategy)

        override fun apply(view: INewSmsChannelParticipantsView) {
            view.clearSearch()
        }
    }

    override fun clearSearch() {
        val command = ClearSearchCommand(AddToEndSingleStrategy::class.java)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.clearSearch() }
        mViewCommands.afterApply(command)
    }

    inner class RemoveContactSelectionCommand(
        val uri: Uri
    ) : ViewCommand<INewSmsChannelParticipantsView>("removeContactSelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: INewSmsChannelParticipantsView) {
            view.removeContactSelection(uri)
        }
    }

    /**
     * Clears a selection by Uri, as a one-off command. It is dropped after the first view receives
     * it.
     */
    override fun removeContactSelection(uri: Uri) {
        val command = RemoveContactSelectionCommand(uri)
        mViewCommands.beforeApply(command)
        if (views.isNullOrEmpty()) return
        views.forEach { it.removeContactSelection(uri) }
        mViewCommands.afterApply(command)
    }
}
