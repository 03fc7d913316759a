/*
 * Returns a new SearchSmsContactsFragment with no arguments each time this screen is created,
 * without using the FragmentFactory passed to create.
 */
package net.evvotec.sip.ui.navigation.managechat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.SearchSmsContactsFragment

public class SmsContactScreenCreator : Creator<FragmentFactory, Fragment> {
    public override fun create(argument: FragmentFactory): Fragment {
        return SearchSmsContactsFragment()
    }
}
