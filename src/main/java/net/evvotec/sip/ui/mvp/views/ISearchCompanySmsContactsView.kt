/*
 * Declares what a presenter can tell this search screen to do: show list data, toggle the list and
 * empty view, show a group name and phone, report errors, open a chat and open two chooser
 * dialogs. Calls without their own annotation keep only their latest value and replay it to a view
 * that attaches later.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.UiPhone

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISearchCompanySmsContactsView : MvpView {

    fun setData(data: List<Any>)

    fun setEmptyViewVisible(visible: Boolean)

    fun setListVisible(visible: Boolean)

    fun startChat(chatNumber: String?)

    fun setGroupName(groupName: String?, groupsAvailable: Boolean)

    fun setPhone(uiPhone: UiPhone?)

    /**
     * Delivered to attached views once and then dropped, so a view that attaches later does not
     * reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNumberChooserDialog(contactName: String, numbers: Collection<String>)

    fun showError(errorRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGroupChooseDialog(groups: List<Any>, initialIndex: Int)
}
