/*
 * Dagger Factory that serves SdkModule's FnRunner binding. It resolves USipLifeCycleImpl on each
 * get and returns it typed as USipLifeCycle.FnRunner, so the runner and the lifecycle come from
 * the same implementation class. No caching happens here, so this class itself does not enforce
 * the @Singleton on the module method.
 */
package com.daldevo.usip.sdk.di

import com.daldevo.usip.sdk.lifecycle.USipLifeCycle.FnRunner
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
public class SdkModule_Companion_ProvideLifeCycleFnRunnerFactory : Factory<FnRunner> {
    private val lifeCycleProvider: Provider<USipLifeCycleImpl>

    constructor(lifeCycleProvider: Provider<USipLifeCycleImpl>) {
        this.lifeCycleProvider = lifeCycleProvider
    }

    override fun get(): FnRunner = provideLifeCycleFnRunner(lifeCycleProvider.get())

    public companion object {
        @JvmStatic
        public fun create(lifeCycleProvider: Provider<USipLifeCycleImpl>):
                SdkModule_Companion_ProvideLifeCycleFnRunnerFactory =
                SdkModule_Companion_ProvideLifeCycleFnRunnerFactory(lifeCycleProvider)

        // Static helper for callers that already hold a USipLifeCycleImpl.
        @JvmStatic
        public fun provideLifeCycleFnRunner(lifeCycle: USipLifeCycleImpl): FnRunner =
                SdkModule.Companion.provideLifeCycleFnRunner(lifeCycle)!!
    }
}
