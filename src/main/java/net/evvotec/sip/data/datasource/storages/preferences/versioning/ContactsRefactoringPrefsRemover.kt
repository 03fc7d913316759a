/*
 * Singleton holding a context and the preference group name provider as properties; its body is
 * only an empty companion.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
internal class ContactsRefactoringPrefsRemover(
    val context: Context,
    val prefGroupNamesProvider: IPrefGroupNamesProvider
) {

    companion object
}
