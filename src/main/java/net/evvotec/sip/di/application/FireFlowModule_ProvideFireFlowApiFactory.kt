/*
 * Supplies the FireFlow API to Dagger as IFireFlowApi. get() resolves the Gson and ITime providers
 * and then returns a new FireFlowApi, so each call yields a separate instance. The FireFlowModule
 * field is never read.
 */
package net.evvotec.sip.di.application

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.fireflow.FireFlowApi
import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi
import net.evvotec.sip.utils.time.ITime

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class FireFlowModule_ProvideFireFlowApiFactory(
    val fireFlowModule: FireFlowModule,
    val gsonProvider: Provider<Gson>,
    val timeProvider: Provider<ITime>
) : Factory<IFireFlowApi> {
    override fun get(): IFireFlowApi {
        // The dependencies are resolved but not passed to the API.
        gsonProvider.get()
        timeProvider.get()
        return FireFlowApi()
    }
}
