package net.evvotec.sip.data.datasource.storages

import app.sip.deferred.TaskDispatcher
import net.evvotec.sip.data.datasource.storages.file.FileStorage
import net.evvotec.sip.data.datasource.storages.preferences.IFeatureTogglesPrefs
import net.evvotec.sip.data.model.feature.FeatureJsonParser

class FeatureStorage(
    val parser: FeatureJsonParser,
    val fileStorage: FileStorage,
    private val featureTogglesPrefs: IFeatureTogglesPrefs,
    private val maxCount: Int
) {

    companion object

    /**
     * Lazy, so the dispatcher is only built on first use, and it receives this storage.
     */
    private val dispatcherLazy: Lazy<TaskDispatcher> = lazy { TaskDispatcher(this, 14) }

    /**
     * The bundled default feature tree, read and parsed on first use.
     */
    val state: Lazy<Any?> = lazy(TaskDispatcher(this, 14))

    /**
     * The features version this build expects; a stored features file with another version is
     * ignored.
     */
    @JvmField
    val currentVersion: Int = maxCount

    fun isFeatureOverrideEnabled(): Boolean = featureTogglesPrefs.isFeatureOverrideEnabled()
}
