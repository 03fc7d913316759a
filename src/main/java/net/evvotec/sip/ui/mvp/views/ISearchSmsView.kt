/*
 * Declares what a presenter can tell the SMS search screen to do: show contacts, toggle the list
 * and empty view, show a phone and errors, and open an SMS chat by jid. It also offers choosing
 * among UiPhone numbers, creating a contact and requesting contacts permission. Annotated calls
 * are delivered once; the rest are replayed.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sip.ui.mvp.model.contact.UiContact

@StateStrategyType(AddToEndSingleStrategy::class)
interface ISearchSmsView : MvpView {

    fun setData(data: List<UiContact>)

    fun setEmptyViewVisible(visible: Boolean)

    fun setListVisible(visible: Boolean)

    fun startSmsChat(jid: String)

    fun setPhone(uiPhone: UiPhone?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNumberChooserDialog(contactName: String?, numbers: Collection<UiPhone>)

    /**
     * Unlike showCreateContactError, this takes the class default, so the latest error is replayed
     * to later views.
     */
    fun showError(errorRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCreateContactError(errorRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startContactCreation(phoneNumber: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRequestContactsPermission(action: BasePermissionsManager.PermissionAction)
}
