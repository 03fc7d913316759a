/*
 * Concrete Dagger module class for profile navigation, with an empty body.
 */
package net.evvotec.sip.di.application.user.profile

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@StabilityInferred(parameters = 0)
@Module
class ProfileNavigationModule
