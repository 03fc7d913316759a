/*
 * Concrete, memberless Dagger module whose instance the user component builder factory receives.
 */
package net.evvotec.sip.di.application

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class UserComponentModule
