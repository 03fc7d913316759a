/*
 * Hands the graph the context given at construction, which Component.initialize takes from the
 * application context.
 */
package net.evvotec.anymeeting.join.di.application

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule(
  private val context: Context
) {

  @Provides
  fun provideContext(): Context = context
}
