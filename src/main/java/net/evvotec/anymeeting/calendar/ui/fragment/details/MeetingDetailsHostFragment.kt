/*
 * Hosts a nested navigation container for the details flow. Arguments delivered to this fragment
 * are passed on to the child nav host so the details graph starts with them. Resuming also turns
 * on back handling for the child controller.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.databinding.FragmentDetailsNavigationBinding
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.android.findNavHostFragment
import net.evvotec.anymeeting.extensions.android.navigateInNavHost

class MeetingDetailsHostFragment : BaseFragment() {

    override val binding: FragmentDetailsNavigationBinding? by FragmentViewBindingProperty(FragmentDetailsNavigationBinding::inflate)

    override fun onResume() {
        super.onResume()
        // Back presses are re-enabled on every resume, so the nested graph pops its own screens
        // before the host is left.
        getNavHostFragment()?.navController?.enableOnBackPressed(true)
    }

    override fun consumeArguments(args: Bundle) {
        super.consumeArguments(args)
        // The base class runs first, then the same Bundle becomes the start arguments of
        // details_graph.
        getNavHostFragment()?.navigateInNavHost(R.id.details_graph, args)
    }

    /**
     * May yield null; both callers use safe calls, so a missing container turns navigation and
     * back handling into no-ops.
     */
    private fun getNavHostFragment(): NavHostFragment? =
        childFragmentManager.findNavHostFragment(R.id.containerView)
}
