/*
 * Declares an abstract Dagger module for mobile contacts that has no binding methods.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
abstract class MobileContactsModuleBinds
