/*
 * A Cicerone navigator that gets its fragment change animations from
 * AnimationUtil.applyTransitions, applied to the outgoing and incoming fragments. It can target
 * the user support container of a BaseActivity, or any container when given an explicit fragment
 * manager.
 */
package net.evvotec.sip.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.R
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.utils.ui.AnimationUtil

class CustomSupportAppNavigator : AppNavigator {

    /**
     * Always uses the user support container, with the activity's fragment manager and factory.
     */
    constructor(appCompatActivity: BaseActivity) : super(
        appCompatActivity,
        R.id.user_support_container
    )

    constructor(
        activity: FragmentActivity,
        containerId: Int,
        fragmentManager: FragmentManager
    ) : super(activity, containerId, fragmentManager)

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Skipped when no fragment is shown yet; requireContext throws if the current fragment is
        // not attached, so it must still be added at this point.
        if (currentFragment != null && nextFragment != null) {
            AnimationUtil.applyTransitions(
                currentFragment.requireContext().applicationContext,
                currentFragment,
                nextFragment
            )
        }
    }
}
