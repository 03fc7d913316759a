/*
 * Declares an empty Dagger module for mobile contacts, with no bindings of its own.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
class MobileContactsModule
