package net.evvotec.sip.ui.fragments

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.work.WorkInfo
import androidx.work.WorkManager
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.TeleAgentStandIn
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Signing in and out as a contact-centre agent from the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeleAgentSignInTest {
    companion object {
        @JvmField @ClassRule
        val backend = Backend()
    }

    @Test
    fun signsInAsAgentAndOutAgain() {
        val desk = TeleAgentStandIn(backend.standIn)
        FeaturesStandIn(backend.standIn, "voice.ccTeleagentForAndroid" to true)
        AppDriver.openMainScreen(backend.standIn)
        AppDriver.settle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "sign_as_agent_toggle")
        AppDriver.settle(30)
        // Comparing the three values as one list makes a failure report all of them at once: here
        // one session, toggle On, keep-alive ENQUEUED.
        assertEquals(listOf(1, ToggleableState.On, WorkInfo.State.ENQUEUED), listOf(desk.sessions.size, toggle(profile), keepAlive(profile)))
        AppDriver.screenshot(profile, "agent-sign-in")

        ProfileItems.tap(profile, "sign_as_agent_toggle")
        AppDriver.settle(30)
        // The second tap reverses the first: no sessions, toggle Off, and the same unique work now
        // CANCELLED.
        assertEquals(listOf(0, ToggleableState.Off, WorkInfo.State.CANCELLED), listOf(desk.sessions.size, toggle(profile), keepAlive(profile)))
    }

    private fun toggle(profile: ProfileActivity): ToggleableState? {
        // Flattens the item's node and all its descendants depth-first, so the state is found
        // whether the item itself or a child carries it; the result is null if none does.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(ProfileItems.item(profile, "sign_as_agent_toggle")).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
    }

    private fun keepAlive(profile: ProfileActivity) =
        WorkManager.getInstance(profile).getWorkInfosForUniqueWork("AgentKeepAliveRxWorker").get().lastOrNull()?.state
}
