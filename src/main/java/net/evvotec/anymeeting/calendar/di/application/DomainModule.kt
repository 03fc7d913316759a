/*
 * Empty module class whose instance the start-meeting mapper factory holds.
 */
package net.evvotec.anymeeting.calendar.di.application

import dagger.Module

@Module
class DomainModule
