/*
 * Dagger subcomponent under CallsScope whose methods fill the injected fields of call screens,
 * presenters and call connection services. Objects bound in that scope are shared by every target
 * injected through one instance of this component.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.Subcomponent;

import net.evvotec.sip.service.call.NativeCallConnectionService;
import net.evvotec.sip.service.call.CallsConnectionService;
import net.evvotec.sip.service.call.SimpleCallConnectionService;
import net.evvotec.sip.ui.CallActivity;
import net.evvotec.sip.ui.fragments.CallFragment;
import net.evvotec.sip.ui.fragments.ConversationsFragment;
import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter;
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter;

@CallsScope
@Subcomponent
public interface CallsComponent {
    void injectCallActivity(CallActivity activity);

    void injectCallFragment(CallFragment fragment);

    void injectCallFragmentPresenter(CallFragmentPresenter fragmentPresenter);

    void injectConversationsFragment(ConversationsFragment conversationsFragment);

    void injectConversationsPresenter(ConversationsPresenter conversationsPresenter);

    void injectNativeCallConnectionService(NativeCallConnectionService callConnectionService);

    void injectSimpleCallConnectionService(SimpleCallConnectionService callConnectionService);

    /**
     * Dagger chooses members-injection by the parameter type, so this plain inject name works like
     * the named methods above.
     */
    void inject(CallsConnectionService callsConnectionService);
}
