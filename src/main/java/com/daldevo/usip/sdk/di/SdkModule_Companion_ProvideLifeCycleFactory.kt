/*
 * Dagger Factory for SdkModule's USipLifeCycle binding. get resolves a USipLifeCycleImpl from its
 * provider and returns it, typed as USipLifeCycle, through the module method. This class does not
 * enforce the module's @Singleton: each get calls the provider again and caches nothing.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.lifecycle.USipLifeCycle
import com.daldevo.usip.sdk.lifecycle.USipLifeCycleImpl

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class SdkModule_Companion_ProvideLifeCycleFactory : Factory<USipLifeCycle> {
    private val lifeCycleProvider: Provider<USipLifeCycleImpl>

    constructor(lifeCycleProvider: Provider<USipLifeCycleImpl>) {
        this.lifeCycleProvider = lifeCycleProvider
    }

    override fun get(): USipLifeCycle = provideLifeCycle(lifeCycleProvider.get())

    public companion object {
        @JvmStatic
        public fun create(lifeCycleProvider: Provider<USipLifeCycleImpl>):
                SdkModule_Companion_ProvideLifeCycleFactory =
                SdkModule_Companion_ProvideLifeCycleFactory(lifeCycleProvider)

        @JvmStatic
        public fun provideLifeCycle(lifeCycle: USipLifeCycleImpl): USipLifeCycle =
                SdkModule.Companion.provideLifeCycle(lifeCycle)!!
    }
}
