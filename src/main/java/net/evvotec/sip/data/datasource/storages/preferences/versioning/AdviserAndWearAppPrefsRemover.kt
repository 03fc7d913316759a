/*
 * Singleton holding a context plus the current and obsolete preference group name providers as
 * public properties; its body is just an empty companion.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
internal class AdviserAndWearAppPrefsRemover(
    val context: Context,
    val prefGroupNamesProvider: IPrefGroupNamesProvider,
    val obsoletePrefGroupNamesProvider: IObsoletePrefGroupNamesProvider
) {

    companion object
}
