/*
 * Builds the main screen's ViewPager2 pages from the section tags in MainSections and keeps a weak
 * reference to each page fragment, keyed by position. On construction it scans the fragment
 * manager's current fragments. It maps each SectionTaggable one to its section index and registers
 * it, so fragments restored after recreation can be reached before createFragment runs again.
 * createFragment turns a position into a tag, picks the fragment for it and records the new
 * instance in the same map.
 */
package net.evvotec.sip.ui.component.adapters.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.evvotec.sip.ui.fragments.ContactsFragment
import net.evvotec.sip.ui.fragments.MessagingFragment
import net.evvotec.sip.ui.fragments.main.CallHistoryFragment
import net.evvotec.sip.ui.fragments.main.DummyMeetingsFragment
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.utils.extensions.RxExtensions
import rx.Emitter
import java.lang.ref.WeakReference

class SectionsPagerAdapter(
    fragment: MainFragment,
    val mainSections: MainSections,
    fragmentManager: FragmentManager
) : FragmentStateAdapter(fragment) {

    /**
     * Weak references leave fragment lifetime to the fragment manager, so an entry may hold a
     * cleared reference once its fragment is gone.
     */
    val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

    init {
        // Re-register fragments the manager restored after recreation
        for (existing in fragmentManager.fragments) {
            // A fragment that is not SectionTaggable passes a null tag, and only an index other
            // than -1 is registered.
            val index = mainSections.indexOfTag(
                (existing as? MainSections.SectionTaggable)?.sectionTag()
            )
            if (index != -1) {
                fragmentRefs[index] = WeakReference(existing)
            }
        }
    }

    override fun getItemCount() = mainSections.sectionCount

    @Suppress("CheckResult")
    override fun createFragment(position: Int): Fragment {
        val tag = mainSections.getTagAt(position)
        // Tags are matched as exact strings, and any tag not listed falls back to a
        // ContactsFragment.
        return when (tag) {
            "ContactsFragment" -> ContactsFragment()
            "MessagingFragment" -> MessagingFragment()
            "CallHistoryFragment" -> CallHistoryFragment()
            "MeetingsFragment" -> {
                val observable = RxExtensions.toRxJava1Observable(
                    mainSections.featuresRepository.getFeature("features.meetings.calendarPanel"),
                    Emitter.BackpressureMode.LATEST
                )
                // This blocks the calling thread until the calendar panel feature emits its first
                // value. Enabled yields the real MeetingsFragment, otherwise a placeholder is
                // shown.
                if (observable.toBlocking().first().isEnabled) {
                    MeetingsFragment()
                } else {
                    DummyMeetingsFragment()
                }
            }
            "VoicemailFragment" -> VoicemailFragment()
            else -> ContactsFragment()
        }.also {
            // This replaces any reference registered in init for the same position, so the map
            // points at the newest instance.
            fragmentRefs[position] = WeakReference(it)
        }
    }
}
