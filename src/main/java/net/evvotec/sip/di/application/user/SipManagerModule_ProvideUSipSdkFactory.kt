/*
 * Takes the SipSdk from the USipComponent provider and rejects a null value before returning it.
 */
package net.evvotec.sip.di.application.user

import com.daldevo.usip.sdk.SipSdk
import com.daldevo.usip.sdk.di.USipComponent
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SipManagerModule_ProvideUSipSdkFactory(
    module: SipManagerModule?,
    private val foundation: Provider<*>
) : Factory<SipSdk> {
    override fun get(): SipSdk {
        val sdk: SipSdk = (foundation.get() as USipComponent).sipSdk
        // Dagger's check throws NullPointerException when sipSdk is null, so no caller receives a
        // missing SDK.
        Preconditions.checkNotNullFromProvides(sdk)
        return sdk
    }
}
