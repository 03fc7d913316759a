package net.evvotec.sip.ui.fragments

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.HuntGroupApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Logging in and out as a hunt-group agent from the profile's hunt-groups screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HuntGroupsFragmentTest {
    companion object {
        @JvmField @ClassRule
        val backend = Backend()
    }

    @Test
    fun logsInToAHuntGroupAndOutAgain() {
        // One group: id hg-7, shown as Sales.
        val huntGroups = HuntGroupApiStandIn(backend.standIn, mapOf("hg-7" to "Sales"))
        AppDriver.openMainScreen(backend.standIn)
        AppDriver.settle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "agent_settings_button")
        switch(profile, "Sales").performClick()
        AppDriver.settle(30)
        AppDriver.screenshot(profile, "hunt-groups")
        // The group ids and the switch state are compared as one list, so a failure shows both.
        assertEquals(listOf(setOf("hg-7"), true), listOf(huntGroups.loggedIn.toSet(), switch(profile, "Sales").isChecked))

        switch(profile, "Sales").performClick()
        AppDriver.settle(30)
        assertEquals(listOf(emptySet<String>(), false), listOf(huntGroups.loggedIn.toSet(), switch(profile, "Sales").isChecked))
    }

    /**
     * Measures and lays the list out at 1000×1000 so its rows are attached as children, then
     * returns the first switch whose text equals name; first throws if no row matches.
     */
    private fun switch(profile: ProfileActivity, name: String): SwitchCompat {
        val list = profile.findViewById<RecyclerView>(R.id.groups_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<SwitchCompat>(R.id.enabled_switch) }
            .first { it.text == name }
    }
}
