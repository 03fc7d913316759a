/*
 * Routes a view click to one of several fragments, chosen by caseIndex, by casting the stored
 * fragment to the type that index expects. Indices 0 to 3 go to the company SMS list, profile,
 * settings and suggestion item screens. Any other index goes to the suggestions pager's ask-later
 * handler.
 */
package net.evvotec.sip.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpAppCompatFragment
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion

class FragmentClickListener private constructor(
    val caseIndex: Int,
    val fragment: Fragment
) : View.OnClickListener {

    /**
     * The caller's index must match the fragment's real type, because onClick casts without
     * checking and a mismatch throws ClassCastException.
     */
    constructor(fragment: MvpAppCompatFragment, caseIndex: Int) : this(caseIndex, fragment)

    // The suggestion and the position are not needed for this click
    constructor(fragment: SuggestionItemFragment, suggestion: UiSuggestion, position: Int) : this(3, fragment)

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val fIndex = (fragment as CompanySmsRecentFragment)
                fIndex.onToolbarNavigationClick(
                    view
                )
            }
            1 -> {
                val presenter = (fragment as ProfileFragment).presencePresenter
                presenter.toggleTeleAgentLogin()
            }
            2 -> {
                val fIndex = (fragment as SettingsFragment)
                fIndex.handleConnectionErrorRetry(
                    view
                )

            }
            3 -> {
                // If no pager listener is set, the click is ignored.
                val callback = (fragment as SuggestionItemFragment).pagerInitListener ?: return
                callback.onSuggestionInfoClicked()
            }
            else -> {
                (fragment as SuggestionsPagerFragment).onAskLaterClicked(view)
            }
        }
    }
}
