/*
 * Supplier that, depending on mode, creates an object from the dependencies held by one of three
 * dialogs. Mode 0 and any mode above 1 build a CallStatisticsViewModelFactory and obtain a
 * DefaultCallStatisticsViewModel scoped to the dialog. Mode 1 returns an AppRatingViewModelFactory
 * itself rather than a view model.
 */
package net.evvotec.sip.ui.dialogs

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import net.evvotec.sip.ui.viewmodel.apprating.AppRatingViewModelFactory
import net.evvotec.sip.ui.viewmodel.callstatistics.CallStatisticsViewModelFactory
import net.evvotec.sip.ui.viewmodel.callstatistics.DefaultCallStatisticsViewModel

class DialogViewModelProvider(
    private val dialog: AppCompatDialogFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val activeDialog = (dialog as ActiveCallStatisticsDialog)
                val statisticsInteractor = activeDialog.statisticsInteractor
                val reportIssueInteractor = activeDialog.reportIssueInteractor
                val factory = CallStatisticsViewModelFactory(statisticsInteractor, reportIssueInteractor)
                // ViewModelProvider returns the existing instance for this dialog while its
                // ViewModelStore lives, so the factory only takes effect the first time.
                ViewModelProvider(activeDialog, factory)[DefaultCallStatisticsViewModel::class.java]
            }
            1 -> {
                val appRatingDialog = (dialog as AppRatingDialog)
                val contactRepository = appRatingDialog.contactRepository
                val analyticsHelper = appRatingDialog.analyticsHelper
                val globalStorage = appRatingDialog.globalStorage
                // Callers of mode 1 receive a factory and must create the view model themselves.
                AppRatingViewModelFactory(contactRepository, analyticsHelper, globalStorage)
            }
            else -> {
                // Every mode other than 0 and 1 lands here and requires a CallStatisticsDialog;
                // for any other dialog the cast throws.
                val callDialog = (dialog as CallStatisticsDialog)
                val statisticsInteractor = callDialog.callStatisticsInteractor
                val reportIssueInteractor = callDialog.reportCallIssueInteractor
                val factory = CallStatisticsViewModelFactory(statisticsInteractor, reportIssueInteractor)
                ViewModelProvider(callDialog, factory)[DefaultCallStatisticsViewModel::class.java]
            }
        }
    }
}
