/*
 * Declares the dependency graph for one chat-management flow. A builder receives the hosting
 * activity, a chat id and a skip-creation flag, and build() yields the component. Its
 * members-injection methods then fill the injected fields of the listed activities, fragments and
 * presenters. Because the component carries @ManageChatScope, any binding with that scope is
 * created once per built component and shared by everything that component injects. Screens in one
 * flow therefore see the same scoped objects only when they are injected by the same component
 * instance.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.Subcomponent;

import net.evvotec.sip.ui.BaseActivity;
import net.evvotec.sip.ui.CreateChatActivity;
import net.evvotec.sip.ui.ManageChatActivity;
import net.evvotec.sip.ui.fragments.NewSmsChannelNameFragment;
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment;
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment;
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment;
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment;
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment;
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment;
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter;
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter;

/**
 * @see ManageChatModule
 */
@ManageChatScope
@Subcomponent
public interface ManageChatComponent {

    /**
     * Each inject method takes an already constructed object and sets its injected members.
     * Injecting through a different component instance gives that object separate scoped
     * dependencies.
     */
    void injectSearchSmsRecipientsPresenter(final SearchSmsRecipientsPresenter recipientsPresenter);

    void injectManageChatActivity(final ManageChatActivity manageChatActivity);

    void injectNewMessagePresenter(final NewMessagePresenter newMessagePresenter);

    void injectCreateChatActivity(CreateChatActivity smsChatActivity);

    void injectNewSmsChannelParticipantsPresenter(NewSmsChannelParticipantsPresenter smsChannelParticipantsPresenter);

    void injectNewSmsChannelNameFragment(NewSmsChannelNameFragment smsChannelNameFragment);

    void injectNewMessageFragment(NewMessageFragment newMessageFragment);

    void injectEditChannelInfoFragment(EditChannelInfoFragment editChannelInfoFragment);

    void injectNewChannelNameFragment(NewChannelNameFragment newChannelNameFragment);

    void injectEditChannelParticipantsFragment(EditChannelParticipantsFragment editChannelParticipantsFragment);

    void injectChannelPropertiesFragment(ChannelPropertiesFragment channelPropertiesFragment);

    void injectSearchCompanySmsContactsPresenter(SearchCompanySmsContactsPresenter searchCompanySmsContactsPresenter);

    void injectNewChannelParticipantsFragment(NewChannelParticipantsFragment newChannelParticipantsFragment);

    /**
     * Each setter returns a builder, so the activity, chat id and flag can be chained before
     * build() produces the component.
     */
    @Subcomponent.Builder
    interface Builder {

        Builder activity(final BaseActivity baseActivity);

        Builder chatId(final String chatId);

        Builder setSkipChatCreation(boolean skipChatCreation);

        ManageChatComponent build();
    }
}
