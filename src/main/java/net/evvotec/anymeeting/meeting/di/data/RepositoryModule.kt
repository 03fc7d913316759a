/*
 * Declares an empty Dagger module interface that contributes no bindings.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.Module

@Module
interface RepositoryModule
