/*
 * Dagger module that holds the Android Context passed at construction.
 */
package net.evvotec.anymeeting.meeting.di.modules

import android.content.Context
import dagger.Module

@Module
class ContextModule(val context: Context) {
}
