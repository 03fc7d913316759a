/*
 * Keeps a replayable record of the commands a presenter sends to the contacts search screen and
 * forwards each one to whichever views are attached. Each interface method wraps its arguments in
 * a matching inner command object and hands it to the inherited mViewCommands queue before and
 * after delivery. In between, it calls the same method on every view in mViews. The command's
 * strategy decides what stays queued: AddToEndSingle keeps the latest of each kind for later
 * views, and OneExecution drops the command once it has reached a view.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.model.contact.UiPhone

/**
 * Stands in for the view the presenter talks to. Real views attach and detach through the
 * inherited MvpViewState methods, and attaching replays the queued commands in order.
 */
class `ISearchCompanySmsContactsView$$State` : MvpViewState<ISearchCompanySmsContactsView>(),
    ISearchCompanySmsContactsView {
    /**
     * Every method below follows this pattern. The command is recorded before delivery, so a call
     * made while no view is attached is not lost; it waits in the queue until a view attaches.
     */
    override fun setData(data: List<Any>) {
        val command = SetDataCommand(data)
        // beforeApply lets the AddToEndSingle strategy remove an earlier SetDataCommand and append
        // this one, so at most one list is kept for replay.
        mViewCommands.beforeApply(command)
        val views = mViews
        // With no attached view, both delivery and afterApply are skipped, and the command stays
        // queued exactly as beforeApply left it.
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setData(data)
            }
            // afterApply runs only after delivery. For AddToEndSingle it leaves the command in
            // place; for OneExecution it removes it.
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

    override fun startChat(chatNumber: String?) {
        // startChat uses the class-level AddToEndSingle strategy. The latest number, null
        // included, therefore stays queued and also reaches any view that attaches later, not just
        // the current ones.
        val command = StartChatCommand(chatNumber)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.startChat(chatNumber)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setGroupName(groupName: String?, groupsAvailable: Boolean) {
        val command = SetGroupNameCommand(groupName, groupsAvailable)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.setGroupName(groupName, groupsAvailable)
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

    override fun showNumberChooserDialog(contactName: String, numbers: Collection<String>) {
        // With views attached, afterApply removes this command right after they show the dialog.
        // With none attached, it is queued and shown by the first view to attach.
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
        // The strategy is passed in rather than fixed in the class, and the command's tag is
        // showError1. With AddToEndSingle, only the latest error is kept for replay.
        val command = ShowError1Command(AddToEndSingleStrategy::class.java)
        // errorRes is set before beforeApply, so the queued command replays the caller's value
        // rather than the field's initial value.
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

    override fun showGroupChooseDialog(groups: List<Any>, initialIndex: Int) {
        // The command constructor takes initialIndex first and groups second, the reverse of the
        // interface order. Its apply passes them back as groups, then initialIndex.
        val command = ShowGroupChooseDialogCommand(initialIndex, groups)
        mViewCommands.beforeApply(command)
        val views = mViews
        if (views != null && !views.isEmpty()) {
            views.forEach {
                it.showGroupChooseDialog(groups, initialIndex)
            }
            mViewCommands.afterApply(command)
        }
    }

    inner class SetSearchTextCommand protected constructor() :
        ViewCommand<ISearchCompanySmsContactsView>("setSearchText", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchCompanySmsContactsView) {
            throw NullPointerException()
        }
    }

    /**
     * Stores the list reference it was given, so a replay shows whatever that list holds at replay
     * time.
     */
    inner class SetDataCommand(val data: List<Any>) :
        ViewCommand<ISearchCompanySmsContactsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.setData(data)
        }
    }

    /**
     * A null phone is stored and replayed like any other value. A newer call replaces this command
     * in the queue.
     */
    inner class SetPhoneCommand(val phone: UiPhone?) :
        ViewCommand<ISearchCompanySmsContactsView>("setPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.setPhone(phone)
        }
    }

    inner class SetListVisibleCommand(val listVisible: Boolean) :
        ViewCommand<ISearchCompanySmsContactsView>("setListVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.setListVisible(listVisible)
        }
    }

    inner class SetEmptyViewVisibleCommand(val emptyViewVisible: Boolean) :
        ViewCommand<ISearchCompanySmsContactsView>("setEmptyViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.setEmptyViewVisible(emptyViewVisible)
        }
    }

    /**
     * Holds contactName and numbers only until the first delivery, because its OneExecution
     * strategy removes the command afterwards.
     */
    inner class ShowNumberChooserDialogCommand(
        val contactName: String,
        val numbers: Collection<String>
    ) : ViewCommand<ISearchCompanySmsContactsView>("showNumberChooserDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.showNumberChooserDialog(contactName, numbers)
        }
    }

    inner class ShowRequestContactsPermissionCommand protected constructor() :
        ViewCommand<ISearchCompanySmsContactsView>("showRequestContactsPermission", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchCompanySmsContactsView) {
            throw NullPointerException()
        }
    }

    inner class ShowCreateContactErrorCommand protected constructor() :
        ViewCommand<ISearchCompanySmsContactsView>("showCreateContactError", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchCompanySmsContactsView) {
            throw NullPointerException()
        }
    }

    inner class StartContactCreationCommand protected constructor() :
        ViewCommand<ISearchCompanySmsContactsView>("startContactCreation", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchCompanySmsContactsView) {
            throw NullPointerException()
        }
    }

    inner class ShowErrorCommand protected constructor() :
        ViewCommand<ISearchCompanySmsContactsView>("showError", null) {
        // Unused command; applying it always fails.
        override fun apply(view: ISearchCompanySmsContactsView) {
            throw NullPointerException()
        }
    }

    inner class ShowError1Command(strategy: Class<out StateStrategy>) :
        ViewCommand<ISearchCompanySmsContactsView>("showError1", strategy) {
        /**
         * This is only an initial value. showError always overwrites it before the command is
         * queued, so this number is never what that method delivers.
         */
        var errorRes: Int = 2132017597

        override fun apply(view: ISearchCompanySmsContactsView) {
            view.showError(errorRes)
        }
    }

    /**
     * The command stays in the queue after delivery, so re-attaching a view calls startChat on it
     * again with this number.
     */
    inner class StartChatCommand(val chatNumber: String?) :
        ViewCommand<ISearchCompanySmsContactsView>("startChat", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.startChat(chatNumber)
        }
    }

    inner class SetGroupNameCommand(
        val groupName: String?,
        val groupsAvailable: Boolean
    ) : ViewCommand<ISearchCompanySmsContactsView>("setGroupName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.setGroupName(groupName, groupsAvailable)
        }
    }

    inner class ShowGroupChooseDialogCommand(
        val initialIndex: Int,
        val groups: List<Any>
    ) : ViewCommand<ISearchCompanySmsContactsView>("showGroupChooseDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISearchCompanySmsContactsView) {
            view.showGroupChooseDialog(groups, initialIndex)
        }
    }
}
