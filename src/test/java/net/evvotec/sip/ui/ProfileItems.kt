package net.evvotec.sip.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import net.evvotec.sip.AppDriver
import org.robolectric.Robolectric

/** Finds and taps the items of the profile's list, which is drawn by Compose, as a user does. */
object ProfileItems {
    fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    fun nodes(root: View): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Scrolls the profile list to the item tagged [tag] and returns it. */
    fun item(activity: Activity, tag: String): SemanticsNode = item(activity.window.decorView, tag)

    /** Scrolls the Compose list under [root] to the item tagged [tag] and returns it. */
    fun item(root: View, tag: String): SemanticsNode {
        repeat(30) {
            nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let { return it }
            nodes(root).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 200f)
            AppDriver.idle()
        }
        error("no item $tag")
    }

    /** Opens the profile on its call settings. */
    fun openCallSettings(): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)
        tap(profile, "call_settings_button")
        return profile
    }

    fun tap(activity: Activity, tag: String) = tap(activity.window.decorView, tag)

    fun tap(root: View, tag: String) {
        item(root, tag).config[SemanticsActions.OnClick].action!!()
        AppDriver.settle(30)
    }
}
