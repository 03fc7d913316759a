@file:JvmName("NavigationKt")

package net.evvotec.anymeeting.extensions.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController as findFragmentNavController
import net.evvotec.anymeeting.R
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.meeting.ui.features.common.backdrop.BaseBackdropContentFragment
import net.evvotec.logger.LoggerFactory

/**
 * Accepts either the fragment itself or its direct parent as the host. Otherwise, including when
 * no fragment has this id, the result is null.
 */
fun FragmentManager.findNavHostFragment(id: Int): NavHostFragment? {
    val fragment = findFragmentById(id)
    return when (fragment) {
        is NavHostFragment -> fragment
        else -> fragment?.parentFragment as? NavHostFragment
    }
}

/**
 * Returns the NavController of the hosting activity, or null if it cannot be found.
 */
fun Fragment.findNavControllerOrNull(): NavController? = try {
    // Exceptions from finding the controller are turned into null. A fragment with no activity
    // also returns null.
    activity?.findNavController(R.id.fragment_container)
} catch (ignored: Exception) {
    null
}

/**
 * Checks if the navigation back stack is empty.
 *
 * Returns true if the back stack holds no entries other than navigation graphs
 * and the current destination.
 *
 * @return true if no other screens are in the back stack, false otherwise
 */
val BaseFragment.isBackStackEmpty: Boolean
    get() = findNavControllerSafely()?.run {
        // The back stack holds graph entries as well as screens, so only non-graph entries count.
        // For example, [graph, home] viewed on home is empty, while [graph, home, details] viewed
        // on details is not.
        val currentDestinationId = currentDestination?.id

        // Check if there are any non-graph screens other than the current one in the back stack
        currentBackStack.value.any { entry ->
            val destination = entry.destination
            val isNotNavHost = destination !is NavGraph
            // The comparison is by id, so any entry for the current destination is ignored,
            // including duplicates.
            val isNotCurrent = destination.id != currentDestinationId

            (isNotNavHost && isNotCurrent)
        }.not()
    } == true

/**
 * Navigates to a destination safely with proper exception handling.
 *
 * Wraps the navigation call in a try-catch block to prevent crashes from
 * navigation errors (e.g., invalid destination ID, navigation already in progress).
 * Logs any errors for debugging purposes.
 *
 * @param actionId The navigation action or destination ID
 * @param arg Optional bundle of arguments to pass
 * @param navOptions Optional navigation options (animations, popUpTo, etc.)
 */
fun NavController.navigateSafely(
    actionId: Int,
    arg: Bundle? = null,
    navOptions: NavOptions? = null
) {
    try {
        // Failures such as an unknown action or destination are logged and swallowed, never
        // rethrown.
        navigate(actionId, arg, navOptions)
    } catch (err: Exception) {
        LoggerFactory.createLogger("NavController", "UI")
            .e("Error trying to navigate to $actionId", err)
    }
}

/**
 * Navigates using NavDirections safely with proper exception handling.
 *
 * Convenience wrapper that extracts the destination ID and arguments from NavDirections
 * and passes them to [navigateSafely].
 *
 * @param directions The NavDirections object containing the destination and arguments
 */
fun NavController.navigateSafely(directions: NavDirections) {
    // Passing null NavOptions leaves only the options declared on the action in the graph.
    navigateSafely(directions.actionId, directions.arguments, null)
}

/**
 * Navigates to a destination within the NavHost, clearing intermediate screens from the back stack.
 *
 * Two scenarios are handled:
 * 1. If already at the target destination, or the target is the graph and its start destination
 *    is shown, the arguments of the primary navigation fragment are updated in place
 * 2. Otherwise, pops the back stack up to the specified [popUpToId] destination and navigates
 *
 * @param destinationId The navigation action/destination ID to navigate to
 * @param args Optional bundle of arguments to pass to the destination
 * @param popUpToId The destination ID to pop up to before navigating (default: same as destinationId)
 * @param popUpToInclusive If true, also removes the [popUpToId] destination from the back stack (default: true)
 */
fun NavHostFragment.navigateInNavHost(
    destinationId: Int,
    args: Bundle? = null,
    popUpToId: Int = destinationId,
    popUpToInclusive: Boolean = true
) {
    val navController = navController
    val currentDestination = navController.currentDestination

    val currentDestinationMatchesTarget = currentDestination?.id == destinationId
    // Navigating to the graph id while its start destination is shown counts as already being
    // there.
    val targetIsGraphAtStart = navController.graph.id == destinationId &&
        currentDestination != null && navController.graph.startDestinationId == currentDestination.id

    // If already at target destination or at the start of the target graph, just update arguments
    if (currentDestinationMatchesTarget || targetIsGraphAtStart) {
        // The fragment is not recreated, so it must re-read its arguments to see the update.
        val primaryFragment = childFragmentManager.primaryNavigationFragment
        if (primaryFragment != null && args != null) {
            // New keys overwrite existing ones in the fragment's own Bundle. If the fragment had
            // no arguments, args itself becomes its Bundle.
            primaryFragment.arguments = primaryFragment.arguments?.apply { putAll(args) } ?: args
        }
    } else {
        // Pop the back stack to clear intermediate screens, then navigate
        val navOptions = NavOptions.Builder()
            .setPopUpTo(popUpToId, popUpToInclusive, saveState = false)
            .setLaunchSingleTop(true)
            .build()
        // With the defaults, an existing copy of the destination is popped inclusively before it
        // is pushed again. Single-top keeps a duplicate from being pushed on top of itself.
        navController.navigateSafely(destinationId, args, navOptions)
    }
}

/**
 * Navigates from a backdrop content fragment to a destination.
 *
 * Navigation flow:
 * 1. Try to get NavController from the fragment directly
 * 2. If its current destination has an action with the given ID, navigate with it
 * 3. Otherwise fall back to the activity's NavController
 *
 * @param destinationId The navigation action/destination ID to navigate to
 * @param args Optional bundle of arguments to pass to the destination
 */
fun BaseBackdropContentFragment.navigateFromBackdrop(destinationId: Int, args: Bundle? = null) {
    // The lookup throws when the fragment is not inside a nav host, so a throw becomes null here.
    val fragmentNavController = try {
        findFragmentNavController()
    } catch (ignored: Exception) {
        null
    }

    if (fragmentNavController != null) {
        // With an empty back stack, actions are looked up on the graph itself.
        val currentNavDestination = fragmentNavController.currentBackStackEntry
            ?.destination
            ?: fragmentNavController.graph

        // Check if the destination has an outgoing edge (can navigate from there)
        if (currentNavDestination.getAction(destinationId) != null) {
            // Unlike the fallback path, exceptions from this call propagate to the caller.
            fragmentNavController.navigate(destinationId, args)
            return
        }
    }

    // Fall back to the activity's nav controller
    val parentNavController = findNavControllerOrNull()

    // If neither controller is found, the call does nothing.
    if (parentNavController != null) {
        parentNavController.navigateSafely(destinationId, args, null)
    }
}

/**
 * Returns the fragment's NavController, falling back to the activity's NavController.
 */
fun Fragment.findNavControllerSafely(): NavController? {
    // The nearest host controller is preferred over the activity's fragment_container controller.
    val controller = try {
        findFragmentNavController()
    } catch (ignored: Exception) {
        null
    }
    return controller ?: findNavControllerOrNull()
}
