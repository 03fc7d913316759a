/*
 * Declares one view call, browseUri, which is never queued for views attaching later.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.domain.model.main.FriendAppUri

interface IDummyMeetingsView : MvpView {

    @StateStrategyType(value = SkipStrategy::class)
    fun browseUri(uri: FriendAppUri)
}
