/*
 * Keeps an Android Context and an IPrefGroupNamesProvider as public constructor properties,
 * annotated @Singleton, and declares an empty companion object.
 */
package net.evvotec.sip.data.datasource.storages.preferences.versioning

import android.content.Context

import javax.inject.Singleton

@Singleton
class UseWriteLogsToFileSettings2Remover(
    val context: Context,
    val prefGroupNamesProvider: IPrefGroupNamesProvider
) {

    companion object
}
