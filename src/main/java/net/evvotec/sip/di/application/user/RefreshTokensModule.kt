/*
 * Declares an abstract Dagger module that has no binding methods.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class RefreshTokensModule
