/*
 * Records every command a presenter sends to the SMS search screen and forwards it to the attached
 * views, so a view that attaches later is brought up to date. Each interface method builds the
 * matching inner command and passes it to the inherited mViewCommands queue with beforeApply. It
 * then calls the same method on every view in mViews, and calls afterApply only when at least one
 * view received it. The strategy on each command decides what survives delivery: AddToEndSingle
 * keeps the latest of each kind, and OneExecution removes it once delivered.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sip.ui.mvp.model.contact.UiContact

/**
 * Sits between the presenter and the real views. Attaching a view through the inherited
 * MvpViewState methods replays the queued commands in order.
 */
class `ISearchSmsView$$State` : MvpViewState<ISearchSmsView>(), ISearchSmsView {
    /**
     * Because beforeApply runs first, a setData call made with no view attached is still recorded
     * and reaches the next view to attach.
     */
    override fun setData(data: List<UiContact>) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        val views = mViews
        // A null or empty mViews skips both delivery and afterApply, leaving the command queued as
        // beforeApply left it.
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setData(data)
            }
            // For this AddToEndSingle command, afterApply keeps the entry, so the current list
            // stays available for replay.
            mViewCommands.afterApply(command)
        }
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        val command = SetEmptyViewVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setEmptyViewVisible(visible)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setListVisible(visible: Boolean) {
        val command = SetListVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setListVisible(visible)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun startSmsChat(jid: String) {
        val command = StartSmsChatCommand(jid)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.startSmsChat(jid)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setPhone(uiPhone: UiPhone?) {
        val command = SetPhoneCommand(uiPhone)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setPhone(uiPhone)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showNumberChooserDialog(contactName: String?, numbers: Collection<UiPhone>) {
        // contactName may be null and is passed through unchanged. With no view attached, the
        // dialog waits in the queue until one attaches, and is then removed after delivery.
        val command = ShowNumberChooserDialogCommand(contactName, numbers)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.showNumberChooserDialog(contactName, numbers)
            }
            mViewCommands.afterApply(command)
        }
    }

    // Shows the error string resource given by errorRes.
    override fun showError(errorRes: Int) {
        // Errors are kept for replay under the tag showError1, and each call replaces the previous
        // error's entry in the queue.
        val command = ShowError1Command(AddToEndSingleStrategy::class.java)
        // Set before queuing, so the recorded command carries the caller's value rather than the
        // field's initial one.
        command.errorRes = errorRes
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.showError(errorRes)
            }
            mViewCommands.afterApply(command)
        }
    }

    // Shows the error string resource given by errorRes.
    override fun showCreateContactError(errorRes: Int) {
        // Same steps as showError, but one-shot: the error reaches a view once and is then dropped
        // from the queue.
        val command = ShowCreateContactErrorCommand(OneExecutionStateStrategy::class.java)
        // As in showError, the value must be set before beforeApply records the command.
        command.errorRes = errorRes
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.showCreateContactError(errorRes)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun startContactCreation(phoneNumber: String) {
        // Each call reaches a view once. Re-attaching a view does not repeat it, because
        // OneExecution removes the command after delivery.
        val command = StartContactCreationCommand(phoneNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.startContactCreation(phoneNumber)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showRequestContactsPermission(action: BasePermissionsManager.PermissionAction) {
        // The action is stored in the command, so a view that attaches after the call still
        // receives the same PermissionAction.
        val command = ShowRequestContactsPermissionCommand(action)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.showRequestContactsPermission(action)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class SetSearchTextCommand protected constructor() : ViewCommand<ISearchSmsView>("setSearchText", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchSmsView) {
            throw NullPointerException()
        }
    }

    inner class SetDataCommand(val data: List<UiContact>) :
        ViewCommand<ISearchSmsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.setData(data)
        }
    }

    /**
     * Null phone values are queued and replayed like non-null ones, and only the newest is kept.
     */
    inner class SetPhoneCommand(val phone: UiPhone?) :
        ViewCommand<ISearchSmsView>("setPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.setPhone(phone)
        }
    }

    inner class SetListVisibleCommand(val listVisible: Boolean) :
        ViewCommand<ISearchSmsView>("setListVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.setListVisible(listVisible)
        }
    }

    inner class SetEmptyViewVisibleCommand(val emptyViewVisible: Boolean) :
        ViewCommand<ISearchSmsView>("setEmptyViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.setEmptyViewVisible(emptyViewVisible)
        }
    }

    inner class ShowNumberChooserDialogCommand(
        val contactName: String?,
        val numbers: Collection<UiPhone>
    ) : ViewCommand<ISearchSmsView>("showNumberChooserDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.showNumberChooserDialog(contactName, numbers)
        }
    }

    /**
     * Dropped after first delivery, so re-attaching a view does not repeat the permission request.
     */
    inner class ShowRequestContactsPermissionCommand(
        val action: BasePermissionsManager.PermissionAction
    ) : ViewCommand<ISearchSmsView>("showRequestContactsPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.showRequestContactsPermission(action)
        }
    }

    inner class ShowCreateContactErrorCommand(strategy: Class<out StateStrategy>) :
        ViewCommand<ISearchSmsView>("showCreateContactError", strategy) {
        /**
         * showCreateContactError always replaces this value before queuing, so the initial number
         * is not what that method delivers.
         */
        var errorRes: Int = 2132018672

        override fun apply(view: ISearchSmsView) {
            view.showCreateContactError(errorRes)
        }
    }

    /**
     * phoneNumber is non-null, matching the interface, and the command lives only until its first
     * delivery.
     */
    inner class StartContactCreationCommand(val phoneNumber: String) :
        ViewCommand<ISearchSmsView>("startContactCreation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.startContactCreation(phoneNumber)
        }
    }

    inner class ShowErrorCommand protected constructor() :
        ViewCommand<ISearchSmsView>("showError", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchSmsView) {
            throw NullPointerException()
        }
    }

    inner class ShowError1Command(strategy: Class<out StateStrategy>) :
        ViewCommand<ISearchSmsView>("showError1", strategy) {
        /**
         * Like the field above, this is overwritten by showError before the command enters the
         * queue.
         */
        var errorRes: Int = 2132018648

        override fun apply(view: ISearchSmsView) {
            view.showError(errorRes)
        }
    }

    /**
     * Uses AddToEndSingleStrategy like the interface default, so only the latest jid is
     * kept for a view that attaches later.
     */
    inner class StartSmsChatCommand(val jid: String) :
        ViewCommand<ISearchSmsView>("startSmsChat", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchSmsView) {
            view.startSmsChat(jid)
        }
    }
}
