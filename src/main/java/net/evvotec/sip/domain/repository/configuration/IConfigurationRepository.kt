package net.evvotec.sip.domain.repository.configuration

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface IConfigurationRepository {
    /**
     * Consecutive equal configurations are suppressed, so subscribers see only changes.
     */
    fun observeConfiguration(): FlowableDistinctUntilChanged<*, *>
    fun loadConfiguration()
    fun getConfigVersion(): Int
    fun isUpdateRequired(): Boolean
    fun fetchConfiguration(): SingleSubscribeOn<*>
    fun fetchServerConfig(): SingleSubscribeOn<*>
    fun fetchDeviceConfig(): SingleSubscribeOn<*>
    fun fetchAccountConfig(): SingleSubscribeOn<*>
    fun isRemoteEnabled(): Boolean
    fun getUserAccountConfiguration(): SingleSubscribeOn<*>
    /**
     * The action runs on each subscription; nothing is saved until then.
     */
    fun saveConfiguration(): CompletableFromAction
    fun isCacheValid(): Boolean
    /**
     * On error, switches to a second Single instead of failing.
     */
    fun fetchConfigWithFallback(): SingleResumeNext<*>
    fun fetchConfigOrCache(): SingleResumeNext<*>
    fun isMaintenanceMode(): Boolean
    fun isConfigLoaded(): Boolean
    fun clearConfiguration()
    fun scheduleRefresh()
}
