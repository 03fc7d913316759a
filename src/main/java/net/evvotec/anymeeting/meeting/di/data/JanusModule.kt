/*
 * Empty Dagger module class, passed first to each JanusModule_ factory.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.Module

@Module
class JanusModule
