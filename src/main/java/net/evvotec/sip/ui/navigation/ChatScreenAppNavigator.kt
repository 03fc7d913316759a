/*
 * Drives Cicerone fragment navigation in a given container and adds shared-axis animations only
 * when the next fragment is the reactions authors screen. It uses the supplied fragment manager
 * or, when that is null, the activity's support fragment manager. Because setupFragmentTransaction
 * is overridden without calling super, transitions for any other target fragment are not set here.
 */
package net.evvotec.sip.ui.navigation

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.transition.MaterialSharedAxis
import net.evvotec.sip.ui.fragments.chats.ReactionsAuthorsFragment
import net.evvotec.sip.utils.ui.AnimationUtil

class ChatScreenAppNavigator(
    activity: FragmentActivity,
    containerId: Int,
    manager: FragmentManager?
) :
    AppNavigator(activity, containerId, manager ?: activity.supportFragmentManager) {

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: androidx.fragment.app.FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Transitions are set only when a fragment is already shown, so the first screen placed in
        // an empty container gets none.
        if (currentFragment != null && nextFragment != null) {
            when (nextFragment) {
                is ReactionsAuthorsFragment -> {
                    val interpolator: AccelerateDecelerateInterpolator = AnimationUtil.DECELERATE_INTERPOLATOR
                    // Leaving and entering use forward X-axis motion, while reentering and
                    // returning use backward motion, so going back plays the same slide reversed.
                    currentFragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                    currentFragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

                    nextFragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                    nextFragment.returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                }
            }
        }
    }
}
