/*
 * Declares an empty Dagger module interface that holds no bindings of its own.
 */
package net.evvotec.anymeeting.meeting.di.domain

import dagger.Module

@Module
public interface InteractorModule
