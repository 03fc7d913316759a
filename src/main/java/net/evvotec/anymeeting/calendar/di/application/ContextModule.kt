/*
 * Holds an Android Context passed at construction, exposed as a plain field.
 */
package net.evvotec.anymeeting.calendar.di.application

import android.content.Context
import dagger.Module

@Module
internal class ContextModule(@JvmField val context: Context)
