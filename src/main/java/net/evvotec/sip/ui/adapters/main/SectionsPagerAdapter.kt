/*
 * Supplies the pages of a ViewPager2 screen, one for each entry in mainSections. createFragment
 * maps each position's tag to a fragment class and records the new fragment in fragmentRefs under
 * that position. The meetings page is chosen by a feature flag read from the features repository.
 * On construction the map is seeded with fragments the given manager already holds, so pages that
 * exist before any createFragment call are recorded as well.
 */
package net.evvotec.sip.ui.adapters.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.fragments.ContactsFragment
import net.evvotec.sip.ui.fragments.MessagingFragment
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment
import net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.main.MainSections

class SectionsPagerAdapter(root: Fragment, private val mainSections: MainSections, manager: FragmentManager) : FragmentStateAdapter(root) {
    private val fragmentRefs: MutableMap<Int, WeakReference<Fragment>> = mutableMapOf()

    init {
        manager.fragments.forEach { child ->
            val sectionId = MainSections.indexOfTag((child as? MainSections.SectionTaggable)?.sectionTag())
            if (sectionId != -1) {
                fragmentRefs[sectionId] = WeakReference(child)
            }
        }
    }

    override fun getItemCount() = mainSections.count

    override fun createFragment(position: Int): Fragment {
        // An unrecognised tag falls back to ContactsFragment, so every position still yields a
        // page.
        val fragment: BaseFragment = when (mainSections.tagAt(position)) {
            "ContactsFragment" -> ContactsFragment()
            "MessagingFragment" -> MessagingFragment()
            "CallHistoryFragment" -> CallHistoryFragment()
            "MeetingsFragment" -> {
                if (mainSections.featuresRepository.getFeature("features.meetings.calendarPanel").toBlocking().a().isEnabled) {
                    MeetingsFragment()
                } else {
                    DummyMeetingsFragment()
                }
            }
            "VoicemailFragment" -> VoicemailFragment()
            else -> ContactsFragment()
        }
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }
}
