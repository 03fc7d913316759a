/*
 * Builds the network calling setting screen and passes the constructor flag to the fragment
 * through its arguments bundle.
 */
package net.evvotec.sip.ui.navigation.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.CallingNetworkSettingFragment

class NetworkCallingSettingScreenCreator(
    val editCarrierNumber: Boolean
) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment {
        return CallingNetworkSettingFragment().apply {
            arguments = Bundle().apply {
                // Any code that reads this flag must use this exact key, because a lookup under
                // another key gets the Bundle default of false.
                putBoolean("edit_carrier_number", editCarrierNumber)
            }
        }
    }
}
