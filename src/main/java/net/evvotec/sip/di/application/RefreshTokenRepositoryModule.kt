/*
 * Empty Dagger module; its factory holds an instance but never calls it.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class RefreshTokenRepositoryModule
