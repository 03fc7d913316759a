/*
 * Empty Dagger module class passed to the three navigation factories.
 */
package net.evvotec.sip.di.application.user.chat

import dagger.Module

@Module
class ChatNavigationModule
