/*
 * Declares the only command for showing release notes. With SkipStrategy, the notes reach only a
 * view attached at call time and are never stored for replay.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

@StateStrategyType(value = SingleStateStrategy::class)
interface IReleaseNotesView : MvpView {
    @StateStrategyType(value = SkipStrategy::class)
    fun showReleaseNotes(releaseNotes: ReleaseNotes)
}
