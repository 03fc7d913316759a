/*
 * Declares the one-shot dialogs a presenter can request during mobile contact sync: permission
 * problems, and marking or changing the contacts-source device.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Both this default and each method's own annotation make every dialog one-shot, so none is
 * restored after it has been shown.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface IMobileContactsSyncView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPermissionsCantBeRequestedDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMarkDeviceAsContactsSourceDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeContactsSourceDeviceDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPermissionsNotGrantedDialog()
}
