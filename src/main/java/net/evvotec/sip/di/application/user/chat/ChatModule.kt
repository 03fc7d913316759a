/*
 * Abstract Dagger module with an empty body; it declares no bindings.
 */
package net.evvotec.sip.di.application.user.chat

import dagger.Module

@Module
abstract class ChatModule
