/*
 * Declares what a presenter can ask of the contact-sync settings screen: a sync status, one action
 * button, a contacts-source option, a loading indicator and three dialogs. The paired state class
 * records each call as a command, so a view that attaches later can be brought up to date.
 */
package net.evvotec.sip.ui.mvp.views

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * This is the class-level default. Every method without its own annotation keeps only its latest
 * call, and that call is replayed when a view attaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IMobileContactsSyncSettingsView : MvpView {
    fun setSyncStatusVisible(isVisible: Boolean)

    fun setSyncStatusText(statusText: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFeatureStatusText(@StringRes featureStatusRes: Int)

    fun setActionBtnVisible(isVisible: Boolean)

    fun setActionBtnEnabled(isEnabled: Boolean)

    fun setActionBtnText(@StringRes resId: Int)

    fun setContactsSourceOptionVisible(isVisible: Boolean)

    fun setContactsSourceOptionState(isChecked: Boolean)

    fun showLoadingView(isShown: Boolean)

    fun updateLoadingView(isShown: Boolean, @StringRes messageResId: Int)

    /**
     * Dialogs override the default. Each request is shown once and then dropped, so it does not
     * reopen on every reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeContactsSourceConfirmationDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReleaseLastContactsSourceConfirmationDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPermissionsNotGrantedDialog()
}
