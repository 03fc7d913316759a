/*
 * Singleton that takes the package renamer, nine preference removers and a context, and keeps them
 * as public properties. Its body is only an empty companion, so it adds no order or action of its
 * own over the objects it receives.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
internal class SharedPrefsVersionGuard(
    val context: Context,
    val prefFilesPackageRenamer: PrefFilesPackageRenamer,
    val adviserAndWearAppPrefsRemover: AdviserAndWearAppPrefsRemover,
    val contactsRefactoringPrefsRemover: ContactsRefactoringPrefsRemover,
    val navigationPrefsRemover: NavigationPrefsRemover,
    val useWriteLogsToFileSettings2Remover: UseWriteLogsToFileSettings2Remover,
    val newLoggerEnabledPrefsRemover: NewLoggerEnabledPrefsRemover,
    val silentModeObsoletePrefsRemover: SilentModeObsoletePrefsRemover,
    val sipLibrariesObsoletePrefsRemover: SipLibrariesObsoletePrefsRemover,
    val useMobileDataPrefsRemover: UseMobileDataPrefsRemover,
    val callQualityFeedbackRuleSelectionTimePrefsRemover: CallQualityFeedbackRuleSelectionTimePrefsRemover
) {

    companion object
}
