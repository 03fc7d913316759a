/*
 * Empty Dagger module; both notification factories take it as a constructor argument.
 */
package net.evvotec.anymeeting.meeting.di.modules

import dagger.Module

@Module
class NotificationsModule
