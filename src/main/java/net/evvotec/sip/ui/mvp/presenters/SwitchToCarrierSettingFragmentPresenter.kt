/*
 * Holds a phone number edited on a setting screen and fills it from the stored id when the view
 * first attaches. As the user types, it updates the clear and save controls. Save is offered only
 * when the input, with separators stripped, differs from the stored value.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.mvp.views.ISwitchToCarrierSettingView
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
class SwitchToCarrierSettingFragmentPresenter : BasePresenter<ISwitchToCarrierSettingView>() {

    lateinit var globalStorage: IGlobalStorage
    var transitions: NetworkCallingSettingScreenTransitions? = null
    var phoneNumber: String? = null
    var storedPhoneNumber: String? = null

    override fun onFirstViewAttach() {
        if (!isActive) return
        val storedNumber = globalStorage.getStoredId()
        storedPhoneNumber = storedNumber
        // A blank stored id leaves phoneNumber null and the field untouched, while
        // storedPhoneNumber still keeps the blank value for the save comparison.
        if (storedNumber.isNotBlank()) {
            phoneNumber = storedNumber
            viewState?.updatePhoneNumber(storedNumber)
        }
    }

    fun onPhoneNumberChanged(phone: String) {
        phoneNumber = phone
        viewState.toggleClearVisibility(phone.isNotEmpty())
        viewState.toggleSaveAvailability(
            PhoneUtils.stripSeparators(phone) != storedPhoneNumber
        )
    }
}
