/*
 * Holds the JoinDependencies instance that Component.initialize passes into the graph.
 */
package net.evvotec.anymeeting.join.di.application

import dagger.Module
import net.evvotec.anymeeting.join.api.JoinDependencies

@Module
class JoinDependenciesModule(
  @JvmField val joinDependencies: JoinDependencies
)
