/*
 * Member-less module class passed into the app config repository factory.
 */
package net.evvotec.sip.di.application

import dagger.Module

@Module
class AppConfigModule
