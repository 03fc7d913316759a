/*
 * Dagger module with an empty body; the gateway factory takes an instance of it.
 */
package net.evvotec.sip.di.application.user

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class UserGatewaysModule
