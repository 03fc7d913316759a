package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

/**
 * Gathers the renamer and every remover. The renamer must apply group names before any remover
 * reads IPrefGroupNamesProvider, whose backing fields are lateinit.
 */
@Singleton
@StabilityInferred(parameters = 0)
internal class SharedPrefsVersionGuard(
    private val context: Context,
    private val prefFilesPackageRenamer: PrefFilesPackageRenamer,
    private val adviserAndWearAppPrefsRemover: AdviserAndWearAppPrefsRemover,
    private val contactsRefactoringPrefsRemover: ContactsRefactoringPrefsRemover,
    private val navigationPrefsRemover: NavigationPrefsRemover,
    private val useWriteLogsToFileSettings2Remover: UseWriteLogsToFileSettings2Remover,
    private val newLoggerEnabledPrefsRemover: NewLoggerEnabledPrefsRemover,
    private val silentModeObsoletePrefsRemover: SilentModeObsoletePrefsRemover,
    private val sipLibrariesObsoletePrefsRemover: SipLibrariesObsoletePrefsRemover,
    private val useMobileDataPrefsRemover: UseMobileDataPrefsRemover,
    private val callQualityFeedbackRuleSelectionTimePrefsRemover: CallQualityFeedbackRuleSelectionTimePrefsRemover
) {

    companion object
}
