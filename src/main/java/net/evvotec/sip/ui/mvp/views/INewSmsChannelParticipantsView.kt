/*
 * Declares the operations of the screen for choosing participants of a new SMS channel. Each
 * method carries a Moxy StateStrategyType, and the view state class uses the same strategies when
 * it queues and replays calls.
 */
package net.evvotec.sip.ui.mvp.views

import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.BasePermissionsManager

interface INewSmsChannelParticipantsView : MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest call and replays it to views that attach later.
     * Implementations must therefore accept the same list being set again after being recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setData(data: List<UiContact>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPhone(phone: UiPhone?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setListVisible(listVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEmptyViewVisible(emptyViewVisible: Boolean)

    /**
     * OneExecutionStateStrategy: delivered once, to a live view or to the next one to attach, and
     * never replayed afterward.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNumberChooserDialog(contact: UiContact)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRequestContactsPermission(permissionAction: BasePermissionsManager.PermissionAction)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startContactCreation(name: String)

    /**
     * Two showError overloads exist. The view state gives them separate command tags, showError
     * and showError1.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(errorResId: Int, vararg args: Any)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(errorResId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startSmsChat(jid: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun markContactsAsSelected(contacts: Collection<ProvisionalSmsChannelContact>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateContactSelection(contact: ProvisionalSmsChannelContact, selected: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addProvisionalContact(contact: ProvisionalSmsChannelContact)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeProvisionalContact(contact: ProvisionalSmsChannelContact)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setProvisionalContacts(contacts: Collection<ProvisionalSmsChannelContact>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProvisionalContactsVisible(provisionalContactsVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGroupMembersUnchangeableWarningVisible(warningVisible: Boolean)

    /**
     * Removes a contact by Uri, alongside the overload that takes a ProvisionalSmsChannelContact.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeProvisionalContact(uri: Uri)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNextAvailable(nextAvailable: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMenuItemEnabled(enabled: Boolean)

    /**
     * Kept under AddToEndSingleStrategy although it takes no argument, so a view attaching later
     * still receives one clearSearch call.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearSearch()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeContactSelection(uri: Uri)

    /**
     * One-off like the other errors. The resource id waits in the queue only while no view is
     * attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCreateContactError(errorResId: Int)
}
