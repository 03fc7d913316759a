/*
 * Declares a Dagger module with no members, so it adds no bindings itself.
 */
package net.evvotec.sip.di.application.user.smartreplies

import dagger.Module

@Module
abstract class SmartRepliesUserModule
