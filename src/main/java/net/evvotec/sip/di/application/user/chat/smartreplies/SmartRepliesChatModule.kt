/*
 * Empty Dagger module class; each smart-replies factory takes an instance.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import dagger.Module

@Module
class SmartRepliesChatModule
