package net.evvotec.sip.ui.mvp.presenters.messaging

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.IMessagingView

/**
 * Presenter of the messaging tab (MessagingFragment). The tab's inner screens have their own
 * presenters; this one only decides whether the search over channels action is offered, which
 * needs the user's MainComponent (the search screens are built from it).
 */
@InjectViewState
class MessagingFragmentPresenter(component: MainComponent?) : BasePresenter<IMessagingView>() {

    init {
        if (component != null) {
            component.injectMessagingFragmentPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setSearchOverChannelActionAvailable(isActive)
    }
}
