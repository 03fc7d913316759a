/*
 * Concrete, memberless Dagger module; both SIP SDK factories take an instance of it.
 */
package net.evvotec.sip.di.application

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class SipSdkModule
