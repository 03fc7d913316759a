package net.evvotec.sip.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.SettingsApiStandIn
import net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** An in-app guide's "add mobile number" link brings the call settings to the caller ID numbers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendoDeepLinkActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun addMobileNumberLinkOpensTheCallerIdNumbers() {
        SettingsApiStandIn(backend.standIn)
        AppDriver.signIn(backend.standIn)
        val profileScreen = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        settle(30)
        tap(profileScreen.get(), "call_settings_button")

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ringscape://pendo/add-mobile-number"))
        val guide = Robolectric.buildActivity(PendoDeepLinkActivity::class.java, link).setup().get()
        // The profile is paused, sent the guide's started intent through newIntent, then resumed,
        // so the existing profile handles the link instead of a fresh activity.
        profileScreen.pause().newIntent(shadowOf(guide).nextStartedActivity).resume()
        settle(30)

        val profile = profileScreen.get()
        assertTrue(profile.supportFragmentManager.fragments.last() is CallerIdFragment)
        // Measuring and laying the list out at 1000 by 1000 makes it create row views, so
        // AppDriver.texts has rows to read.
        val numbers = profile.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        assertTrue("Sales" in AppDriver.texts(numbers))
    }

    /**
     * Finds the node tagged tag across every Compose root under the window, scrolling the first
     * scrollable node down 200 pixels until the tag appears, then clicks it and waits.
     */
    private fun tap(profile: ProfileActivity, tag: String) {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        fun nodes() = roots(profile.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The nodes are collected again after each scroll, because scrolling can bring new items
        // into the semantics tree.
        while (nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) {
            nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 200f)
            AppDriver.idle()
        }
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!()
        settle(30)
    }
}
