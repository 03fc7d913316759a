/*
 * Declares an empty Dagger module class with no provider methods.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class NavigationModule
