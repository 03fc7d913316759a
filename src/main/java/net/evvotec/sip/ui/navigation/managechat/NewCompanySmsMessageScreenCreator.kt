/*
 * Starts the company SMS message flow by returning a new SearchCompanySmsContactsFragment on every
 * call, without arguments and ignoring the supplied FragmentFactory.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.SearchCompanySmsContactsFragment

public class NewCompanySmsMessageScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return SearchCompanySmsContactsFragment()
    }
}
