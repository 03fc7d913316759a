/*
 * Empty Dagger module that the FCM factories below receive and keep as a field.
 */
package net.evvotec.sip.di.application.user.fcm

import dagger.Module

@Module
class FcmModuleBinds
