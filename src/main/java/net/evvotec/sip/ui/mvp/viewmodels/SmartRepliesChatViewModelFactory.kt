/*
 * Builds a SmartRepliesChatViewModel from four dependencies assigned to its public properties. All
 * four must be set before create is called.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilter
import net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesAnalyticsHelper
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesConfigInteractor
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesInteractor

public class SmartRepliesChatViewModelFactory : ViewModelProvider.Factory {

    /**
     * Reading any of these in create before assignment throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var interactor: SmartRepliesInteractor

    public lateinit var configInteractor: SmartRepliesConfigInteractor

    public lateinit var analyticsHelper: SmartRepliesAnalyticsHelper

    public lateinit var requestFilter: SmartRepliesRequestFilter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a SmartRepliesChatViewModel cast to T for any modelClass; the cast is unchecked.
        return SmartRepliesChatViewModel(interactor, configInteractor, analyticsHelper, requestFilter) as T
    }
}
