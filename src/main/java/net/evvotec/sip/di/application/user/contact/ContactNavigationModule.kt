/*
 * Empty Dagger module that the contact navigation factories below take as a constructor argument.
 */
package net.evvotec.sip.di.application.user.contact

import dagger.Module

@Module
class ContactNavigationModule
