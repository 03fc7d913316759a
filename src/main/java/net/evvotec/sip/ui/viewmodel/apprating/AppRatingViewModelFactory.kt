/*
 * Builds AppRatingViewModel instances from the three dependencies it holds.
 */
package net.evvotec.sip.ui.viewmodel.apprating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.FeedbackAnalyticsHelper
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository

class AppRatingViewModelFactory(
    private val contactRepository: IContactRepository,
    private val feedbackAnalyticsHelper: FeedbackAnalyticsHelper,
    private val globalStorage: IGlobalStorage
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: every call builds an AppRatingViewModel, so the unchecked cast to
     * T holds only when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        AppRatingViewModel(contactRepository, feedbackAnalyticsHelper, globalStorage) as T
}
