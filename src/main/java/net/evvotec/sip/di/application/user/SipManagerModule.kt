/*
 * Declares an empty Dagger module class whose body holds no bindings.
 */
package net.evvotec.sip.di.application.user

import dagger.Module

@Module
class SipManagerModule
