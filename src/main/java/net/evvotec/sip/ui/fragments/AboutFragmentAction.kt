/*
 * Bundles two About screen actions into one callable that picks its work by caseIndex. Index 0
 * builds an AboutViewModelFactory from the fragment's ProfileComponent. Any other index copies a
 * formatted version string to the clipboard, flags the view state so the screen can tell the user,
 * and records an analytics event.
 */
package net.evvotec.sip.ui.fragments

import android.content.ClipData
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory

class AboutFragmentAction(
    val fragment: AboutFragment,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> AboutViewModelFactory(
                fragment.getComponent(
                    ProfileComponent::class.java
                )
            )
            else -> {
                val model = fragment.viewModel
                val clipboard = model.clipboardManager
                // With no clipboard manager, nothing is copied, tracked or flagged, and the action
                // still returns Unit.
                if (clipboard != null) {
                    val resources = model.resources
                    val text = resources.getString(
                        R.string.version_data_format,
                        resources.getString(R.string.voip_operator),
                        CallScapeApp.appVersionName
                    )
                    clipboard.setPrimaryClip(ClipData.newPlainText("version_data", text))
                    // copy keeps every other field of the current state and changes only
                    // notifyVersionCopied.
                    model.viewState.value = model.viewState.value.copy(notifyVersionCopied = true)
                    model.trackEvent(EventNames.COPY_VERSION_CLICKED)
                    Unit
                } else {
                    Unit
                }
            }
        }
    }
}
