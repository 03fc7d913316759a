/*
 * Creates SelectRingtoneViewModel from six dependencies that are set on the factory from outside,
 * since the constructor takes nothing and no injection happens here.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import net.evvotec.sip.domain.analytics.RingtonesAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper
import net.evvotec.sip.ui.mvp.transitions.profile.ringtones.SelectRingtoneScreenTransitions
import net.evvotec.sip.utils.RingtoneHelper

class SelectRingtoneViewModelFactory() : ViewModelProvider.Factory {

    /**
     * All six lateinit fields must be assigned before create runs; reading an unassigned one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ringtonesInteractor: IRingtonesInteractor
    lateinit var selectRingtoneScreenTransitions: SelectRingtoneScreenTransitions
    lateinit var ringtonesMapper: RingtonesMapper
    lateinit var ringtoneHelper: RingtoneHelper
    lateinit var connectionStateService: IConnectionStateService
    lateinit var ringtonesAnalyticsHelper: RingtonesAnalyticsHelper

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Arguments are positional; ringtonesMapper goes last to match the view model's parameter
        // order.
        @Suppress("UNCHECKED_CAST")
        return SelectRingtoneViewModel(ringtonesInteractor, selectRingtoneScreenTransitions, ringtoneHelper, connectionStateService, ringtonesAnalyticsHelper, ringtonesMapper) as T
    }

}
