/*
 * Abstract, memberless Dagger module; because it is abstract, it cannot be instantiated.
 */
package net.evvotec.sip.di.application

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
abstract class SilentModeStorageModule
