/*
 * Memberless Dagger module whose instance is passed to the constructors of the theme factories.
 */
package net.evvotec.sip.di.application

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class ThemeModule
