/*
 * Carries a phone number through a contacts permission request: when granted, the presenter's view
 * starts creating a contact for that number; when denied, it shows the contacts-permission
 * description as an error.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sipdata.utils.BasePermissionsManager

class CreateContactPermissionAction(
    private val presenter: NewSmsChannelParticipantsPresenter,
    private val phone: UiPhone
) : BasePermissionsManager.PermissionAction {

    override fun onGranted() {
        presenter.viewState.startContactCreation(phone.number)
    }

    override fun onDenied() {
        presenter.viewState.showCreateContactError(R.string.permission_dialog_description_contacts)
    }
}
