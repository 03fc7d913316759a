package net.evvotec.anymeeting.join.di

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.di.HasDependencies
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.join.di.application.ContextModule
import net.evvotec.anymeeting.join.di.application.JoinDependenciesModule
import net.evvotec.anymeeting.join.ui.navigation.JoinNavigationFragment

object Component {

  /**
   * Null until initialize runs. It is then kept in this object until the sign-out clears it.
   */
  var joinComponent: JoinComponent? = null

  /** The sign-out clears the graph under this name, so the next sign-in builds a new one. */
  var instance: JoinComponent?
    get() = joinComponent
    set(value) { joinComponent = value }

  fun initialize(fragment: JoinNavigationFragment) {
    // Later calls keep the first component, so dependencies from the first fragment win.
    if (joinComponent != null) return
    val context = fragment.requireContext()
    val dependencies = getDependencies(fragment)

    with(EnvConfig) {
      // Sets the shared EnvConfig default meeting name to the host app's name before the graph is
      // built.
      defaultMeetingName = dependencies.appName
    }

    // Uses the application context so the component does not hold on to the fragment's activity.
    joinComponent = DaggerJoinComponent
      .builder()
      .contextModule(ContextModule(context.applicationContext))
      .joinDependenciesModule(JoinDependenciesModule(dependencies))
      .build()
  }

  // Looks in the activity, then the application, then up the parent fragments
  private fun getDependencies(fragment: JoinNavigationFragment): JoinDependencies = try {
    val activity = fragment.activity
    val activityDependency = (activity as? HasDependencies)?.dependencies?.get(
      JoinDependencies::class.java
    ) as? JoinDependencies
    activityDependency ?: (activity?.applicationContext as? HasDependencies)?.dependencies?.get(
      JoinDependencies::class.java
    ) as? JoinDependencies
    ?: throw IllegalArgumentException("Dependencies not found for ${JoinDependencies::class.java}")
  } catch (e: IllegalArgumentException) {
    // Reached when neither the activity nor the application supplies them. Walks ancestors nearest
    // first and stops at the first match.
    var parentFragment = fragment.parentFragment
    var dependencies: JoinDependencies? = null
    while (parentFragment != null && dependencies == null) {
      dependencies = (parentFragment as? HasDependencies)?.dependencies?.get(
        JoinDependencies::class.java
      ) as? JoinDependencies
      if (dependencies == null) {
        parentFragment = parentFragment.parentFragment
      }
    }
    // Fails here only if no parent fragment supplies them either.
    dependencies ?: throw IllegalArgumentException(
      "Dependencies not found for ${JoinDependencies::class.java}"
    )
  }
}
