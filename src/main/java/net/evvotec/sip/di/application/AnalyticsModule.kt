/*
 * Member-less module class whose instance the analytics factory receives as a constructor
 * argument.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class AnalyticsModule
