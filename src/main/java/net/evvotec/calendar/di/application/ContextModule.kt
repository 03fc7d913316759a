/*
 * Dagger module that holds the Context it is constructed with.
 */
package net.evvotec.calendar.di.application

import android.content.Context
import dagger.Module

@Module
public class ContextModule(val context: Context)
