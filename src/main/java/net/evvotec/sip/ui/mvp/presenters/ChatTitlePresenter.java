/*
 * Keeps the chat screen's title bar (icon, name, subtitle and options menu) in step with the chat
 * named by jid. loadChat merges the chat title stream, enriched with participants, with the
 * message stream and stores each ChatWithContact in currentChat. It redraws the header when the
 * value changes and recomputes the menu every time. onFirstViewAttach adds a connection-status
 * stream, saved in connectionStatus and read by updateSubtitle, plus a feature stream that
 * recomputes the menu. Helper methods derive titles and menu flags from currentChat and jid, and
 * user actions run as subscriptions registered with the base presenter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arellomobile.mvp.InjectViewState;
import net.evvotec.sip.domain.analytics.ParamValues;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.evvotec.sip.R;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.extensions.ContactExtensions;
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;
import net.evvotec.sip.domain.interactors.messaging.IChatTitleInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMode;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup;
import net.evvotec.sip.domain.model.messaging.Presence;
import net.evvotec.sip.ui.ContactCardActivity;
import net.evvotec.sip.ui.ManageChatActivity;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;
import net.evvotec.sip.ui.mvp.model.chat.UiChatKt;
import net.evvotec.sip.ui.mvp.model.chat.UiConnectionStatus;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChannelContactMapper;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.ui.mvp.views.IChatTitleView;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sip.utils.ui.CallingUtils;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

@InjectViewState
public class ChatTitlePresenter extends BasePresenter<IChatTitleView> {

    /**
     * Latest chat from loadChat, or null before its first value and right after loadChat restarts;
     * header, menu, title and channel-contact lookups all read it.
     */
    public ChatWithContact currentChat;
    @Inject
    public Context context;
    @Inject
    public ContactItemsDataMapper contactItemsMapper;
    @Inject
    public IChatInteractor chatInteractor;
    @Inject
    public IChatTitleInteractor chatTitleInteractor;
    @Inject
    public CallingUtils callingUtils;
    @Inject
    public UiContactsDataMapper uiContactsMapper;
    @Inject
    public UiPresenceDataMapper presenceMapper;
    @Inject
    public UiChannelContactMapper channelContactMapper;
    @Inject
    public IFeatureCheckerInteractor featureChecker;
    @Inject
    public ChatFeaturesHelper chatFeaturesHelper;
    @Inject
    public AnalyticsParametersStorageHelper analyticsHelper;

    /**
     * Subscription of the merged chat stream; each loadChat replaces it, and onDestroy
     * unsubscribes it.
     */
    @Nullable
    public Subscription chatSubscription;
    /**
     * Kept so that a repeated onFirstViewAttach can dispose the previous connection-status
     * observer before it subscribes a new one.
     */
    @Nullable
    public LambdaObserver<UiConnectionStatus> statusObserver;
    /**
     * Presence subtitle stream; updateSubtitle unsubscribes it on every call, so an older presence
     * value cannot overwrite a newer subtitle.
     */
    @Nullable
    public Subscription subtitleSubscription;

    public boolean pendingLoad = false;

    /**
     * Read only by updateChatHeader: when set with an empty phone, the group icon is requested
     * with the fax flag; null means the fax flag stays false.
     */
    public CompanySmsGroup companySmsGroup = null;

    @Nullable
    public Subscription titleSubscription = null;

    public final Logger logger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.Presenter.INSTANCE,
        AppFeature.User.Messaging.INSTANCE
    );

    /**
     * Stays DISCONNECTED until the status stream emits; its ordinal picks the branch in
     * updateSubtitle.
     */
    @NonNull
    public UiConnectionStatus connectionStatus = UiConnectionStatus.DISCONNECTED;

    /**
     * Assigned only when a user component is passed; loadChat does nothing unless
     * JidUtils.isAssignedJid accepts it.
     */
    public String jid;

    /**
     * With a null component nothing is injected, jid stays null and setActive(true) is not called.
     */
    public ChatTitlePresenter(UserComponent userComponent, String jid) {

        logger.debug("[ChatTitlePresenter()]");

        if (userComponent != null) {
            userComponent.injectChatTitlePresenter(this);

            this.jid = jid;
            setActive(true);
        }
    }

    /**
     * Shows the placeholder title first, then starts two streams: the connection status and the
     * chat feature set.
     */
    @Override
    public final void onFirstViewAttach() {
        showEmptyTitle();

        // Disposing the old observer first keeps at most one status stream alive if this method
        // runs again.
        RxExtensions.disposeQuietly(statusObserver);
        // The status is mapped to a UI status and deduplicated, so the header is redrawn only when
        // the UI status actually changes.
        io.reactivex.rxjava3.core.Observable<UiConnectionStatus> connectionStatusObservable =
            chatInteractor.observeChatReady()
                .map(status -> UiConnectionStatus.Companion.mapToUiStatus(status, false))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<UiConnectionStatus> observer = new LambdaObserver<>(
            status -> {
                // The status is stored before updateChatHeader runs, because the header redraw
                // calls updateSubtitle, which reads connectionStatus.
                connectionStatus = status;
                updateChatHeader(currentChat);
            },
            throwable -> logger.logError(throwable, null),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        );
        connectionStatusObservable.subscribe(observer);
        // The observer is registered with the base presenter and also kept in statusObserver, so
        // either path can dispose it.
        addDisposable2(observer);
        statusObserver = observer;

        // The RxJava 3 feature stream is bridged to RxJava 1 with LATEST backpressure, so a burst
        // of changes collapses to the newest one. Only the fact of a change matters; the emitted
        // value is ignored.
        Observable<?> featuresObservable = RxExtensions.toRxJava1Observable(featureChecker.getChatFeature(),
            Emitter.BackpressureMode.LATEST
        );
        addSubscription(featuresObservable
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(features -> updateMenuItems(), throwable -> logger.logError(throwable, null)));
    }

    @Override
    public final void onDestroy() {
        logger.debug("[ChatTitlePresenter.onDestroy]");

        // Base cleanup runs first, then the calling helper is released and the chat stream is
        // unsubscribed.
        super.onDestroy();
        callingUtils.release();
        RxExtensions.unsubscribeQuietly(chatSubscription);
    }

    /**
     * Redraws icon, name, subtitle and menu mode from the given chat. It is synchronized on the
     * presenter, so calls from the status stream and from the chat stream never interleave.
     */
    public final synchronized void updateChatHeader(ChatWithContact currentChat) {
        boolean isFaxChat = false;
        if (companySmsGroup != null) {
            isFaxChat = TextUtils.isEmpty(companySmsGroup.getPhone());
        }

        // The subtitle is set first; for single chats it also writes a name, which the branches
        // below may then replace.
        if (currentChat != null) {
            updateSubtitle(true, currentChat.getChat());
        }

        // With no chat the title shows the placeholder and title clicks are off; the subtitle is
        // not touched on this path.
        if (currentChat == null) {
            showEmptyTitle();

            getViewState().setChatTitleClickListenersEnabled(false);
        } else if (currentChat.getChat().isGroup()) {
            getViewState().updateChatIcon(contactItemsMapper.getIconResId(
                true,
                currentChat.getChat().isSingle(),
                isFaxChat
            ));
            getViewState().updateChatName(getChatTitle());
            getViewState().setChatTitleClickListenersEnabled(true);
            getViewState().showChatTypeMark(false);
            getViewState().setMenuChannelMode(true);

            if (currentChat.getChat().isSingle()) {
                updateNameWithPhoneNumber();
            }
        } else {
            // One-to-one and channel chats use the avatar of the first participant outside the
            // current chat's organization, or the same fixed icon as showEmptyTitle. Title clicks
            // are enabled only when such a participant exists.
            final UiChannelContact channelContact = getChannelContact();
            if (channelContact != null && channelContact.getAvatarUri() != null) {
                getViewState().updateChatIcon(channelContact.getAvatarUri());
            } else {
                getViewState().updateChatIcon(2131231801);
            }
            getViewState().setChatTitleClickListenersEnabled(channelContact != null);
            if (currentChat.getChat().isChannel()) {
                updateChannelTitle();
            } else {
                // A missing or empty display name falls back to the formatted number of an SMS
                // chat (as its Messaging row), else to a fixed string resource.
                String contactName = channelContact == null ? null : channelContact.getDisplayName().toString();
                getViewState().updateChatName(TextUtil.isEmpty(contactName)
                    ? currentChat.getChat().isSmsChat() ? PhoneUtils.formatPhoneNumber(JidUtils.getDisplayUser(jid))
                    : contactItemsMapper.context.getString(2132018246)
                    : contactName);
                getViewState().showChatTypeMark(false);
            }

            getViewState().setMenuChannelMode(false);
        }

        // The options menu is always rebuilt last, so the mode and items set above take effect.
        getViewState().invalidateOptionsMenu();
    }

    /**
     * Pin and mute state are set at once from the chat, while contact items for non-group chats
     * arrive later from the participant lookup.
     */
    public final void updateMenuItems() {
        ChatWithContact chatWithContact = this.currentChat;

        if (chatWithContact == null) {
            getViewState().hideChatMenuItems();
        } else {
            final Chat chat = chatWithContact.getChat();
            if (chat.isGroup()) {
                getViewState().showPinMenuItem(false);
                getViewState().showMuteMenuItem(false);
                getViewState().showMarkAsUnreadMenuItem(false);
                getViewState().showSearchMenuItem(false);
                // Group chats get no contact items; only the second group-chat flag is set.
                getViewState().showContactMenuItems(false, false, false, false, false);
                getViewState().showGroupChatMenuItems(false, true);
            } else {
                // Participants are reduced to one UiContact by the mapper and delivered on the
                // main thread.
                Single<UiContact> contactInfoSingle = chatInteractor.getChatParticipants(jid)
                    .map(uiContactsMapper::toSingleUiContact)
                    .observeOn(AndroidSchedulers.mainThread());

                // Example: a found contact in an SMS chat gives the SMS menu with hasCall true and
                // the preferred phone's number, or null when it has none. In any other chat it
                // gives the single-chat menu, with video only when the contact has phones. A null
                // contact leaves isSms false, so it ends in the single-chat menu with no calls.
                Consumer<UiContact> onSuccess = uiContact -> {
                    boolean hasCall = false;
                    boolean hasVideoCall = false;
                    boolean isSms = false;
                    if (uiContact != null) {
                        isSms = chat.isSms();
                        hasCall = true;
                        hasVideoCall = !uiContact.getPhones().isEmpty();
                    }

                    if (isSms) {
                        showMenuItemsForSms(uiContact.getPreferredPhone() == null ? null : uiContact.getPreferredPhone().getNumber(), hasCall);
                    } else {
                        showMenuItemsForSingleChat(hasCall, hasVideoCall, true);
                    }
                };

                // A failed lookup still shows the single-chat menu, with calls off and messaging
                // on.
                Consumer<Throwable> onError = throwable -> showMenuItemsForSingleChat(false,
                    false,
                    true
                );

                ConsumerSingleObserver<UiContact> observer = new ConsumerSingleObserver<>(onSuccess, onError);
                contactInfoSingle.subscribe(observer);
                addDisposable2(observer);
            }

            // A chat counts as pinned only when pinnedAt is above zero.
            getViewState().updateMuteChatMenuItem(chat.isMuted());
            getViewState().updatePinChatMenuItem(chat.getPinnedAt() > 0);
        }
    }

    /**
     * The switch uses the enum's ordinal, so reordering the UiConnectionStatus constants changes
     * which text appears. getChatRequired only gates the presence lookup for chats that are
     * neither single, channel nor group.
     */
    public final void updateSubtitle(boolean getChatRequired, Chat chat) {
        // The earlier presence subscription is dropped first, so its late values cannot replace
        // what this call shows.
        RxExtensions.unsubscribeQuietly(subtitleSubscription);

        // the first connection status shows the chat details, the other two a status text
        switch (connectionStatus.ordinal()) {
            case 0:
                if (chat == null) {
                    getViewState().updateChatSubtitle(null);
                } else if (chat.isSingle()) {
                    updateNameWithPhoneNumber();
                } else if (chat.isChannel() && !chat.isGroup()) {
                    updateChannelTitle();
                } else if (chat.isGroup()) {
                    int chatTitleResId;
                    // The plural resource depends on the chat mode: one for PUBLIC, one for
                    // GROUP_MMS and one for every other mode.
                    if (chat.getMode() == ChatMode.PUBLIC) {
                        chatTitleResId = 2131886101;
                    } else if (chat.getMode() == ChatMode.GROUP_MMS) {
                        chatTitleResId = 2131886093;
                    } else {
                        chatTitleResId = 2131886087;
                    }
                    // The count leaves out anyone whose bare jid matches the current chat id.
                    // Example: four participants with one match give 3, passed both as the
                    // quantity and as the format argument.
                    final int chatMembersCount = (int) chat.getParticipants().stream()
                        .filter(contact -> !JidUtils.isSameBareJid(contact, chatInteractor.getCurrentChatId()))
                        .count();

                    getViewState().updateChatSubtitle(context.getResources()
                        .getQuantityString(chatTitleResId, chatMembersCount, chatMembersCount)
                    );
                } else {
                    // Presence is fetched only when requested and when the chat has a restrictions
                    // set without PRESENCE_NOT_ALLOWED. A null restrictions set skips the lookup,
                    // and every skipped case shows TextUtil.SPACE.
                    if (getChatRequired
                        && chat.getRestrictions() != null
                        && !chat.getRestrictions()
                        .contains(Chat.Restrictions.PRESENCE_NOT_ALLOWED)) {
                        // DROP backpressure discards presence values that arrive while the
                        // consumer cannot take them yet.
                        Observable<String> presenceForChat =
                            RxExtensions.toRxJava1Observable(chatTitleInteractor.getChatTitle(chat.getJid()),
                                    Emitter.BackpressureMode.DROP
                            )
                                .map(presence -> {
                                    // An empty status text is replaced by the formatted user
                                    // part of this presenter's jid.
                                    String presenceFrom = presenceMapper.getStatusText(context, (Presence) presence, false);
                                    if (TextUtils.isEmpty(presenceFrom)) {
                                        presenceFrom = PhoneUtils.formatPhoneNumber(JidUtils.getDisplayUser(jid));
                                    }
                                    return presenceFrom;
                                });

                        // A failed presence stream also falls back to TextUtil.SPACE. The
                        // subscription is kept for the next call to drop and is also registered
                        // with the base presenter.
                        subtitleSubscription = presenceForChat.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(getViewState()::updateChatSubtitle,
                                error -> getViewState().updateChatSubtitle(TextUtil.SPACE)
                            );
                        addSubscription(subtitleSubscription);
                        return;
                    }

                    getViewState().updateChatSubtitle(TextUtil.SPACE);
                }
                break;
            case 1:
                getViewState().updateChatSubtitle(context.getString(2132017616));
                break;
            case 2:
                getViewState().updateChatSubtitle(context.getString(2132017617));
                break;
        }
    }

    /**
     * Clears the subtitle and shows the chat title as the name, reformatted as a phone number when
     * it is a valid dial string.
     */
    public final void updateNameWithPhoneNumber() {
        getViewState().updateChatSubtitle(null, false);

        String nameWithNumber = getChatTitle();
        // Formatting uses the default locale's country, and TextUtil.PLUS is prepended unless the
        // result already starts with it; titles that are not dial strings pass through unchanged.
        if (PhoneUtils.isValidDialString(getChatTitle())) {
            nameWithNumber = PhoneNumberUtils.formatNumber(getChatTitle(), Locale.getDefault().getCountry());
            if (!nameWithNumber.startsWith(TextUtil.PLUS)) {
                nameWithNumber = TextUtil.PLUS + nameWithNumber;
            }
        }
        getViewState().updateChatName(nameWithNumber);
    }

    /**
     * Pin and search are always shown. Mute and the contact items follow the single-chat messaging
     * feature, and mark-as-unread follows its own feature. The last two contact flags are always
     * false, and group items are always off.
     */
    public final void showMenuItemsForSingleChat(boolean hasCall, boolean hasVideoCall,
                                                 boolean hasChatMessaging) {
        final boolean hasSingleChatFeature =
            chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.single");
        final boolean hasMarkAsUnreadFeature =
            chatFeaturesHelper.isFeatureEnabled("features.chat.markAsUnread");
        getViewState().showPinMenuItem(true);
        getViewState().showMuteMenuItem(hasSingleChatFeature);
        getViewState().showMarkAsUnreadMenuItem(hasMarkAsUnreadFeature);
        if (hasSingleChatFeature) {
            getViewState().showContactMenuItems(hasVideoCall,
                hasCall,
                hasChatMessaging,
                false,
                false
            );
        } else {
            getViewState().showContactMenuItems(false, false, false, false, false);
        }
        getViewState().showGroupChatMenuItems(false, false);
        getViewState().showSearchMenuItem(true);
    }

    /**
     * Works like the single-chat menu but is gated by the SMS messaging feature. The first contact
     * flag is fixed true, the third false, the fourth true only for an assigned replyTo, and the
     * fifth is the inverse of hasCall. Example: hasCall false with an assigned replyTo gives true,
     * false, false, true, true.
     */
    public final void showMenuItemsForSms(String replyTo, boolean hasCall) {
        final boolean hasSmsMessagingFeature =
            chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.sms");
        final boolean hasMarkAsUnreadFeature =
            chatFeaturesHelper.isFeatureEnabled("features.chat.markAsUnread");
        getViewState().showPinMenuItem(true);
        getViewState().showMuteMenuItem(hasSmsMessagingFeature);
        getViewState().showMarkAsUnreadMenuItem(hasMarkAsUnreadFeature);
        if (hasSmsMessagingFeature) {
            getViewState().showContactMenuItems(
                true,
                hasCall,
                false,
                JidUtils.isAssignedJid(replyTo),
                !hasCall
            );
        } else {
            getViewState().showContactMenuItems(false, false, false, false, false);
        }
        getViewState().showGroupChatMenuItems(false, false);
        getViewState().showSearchMenuItem(true);
    }

    /**
     * Uses the formatted user part of jid as the channel address. Without a named participant the
     * address becomes the name and the subtitle is cleared; otherwise the participant's name is
     * the title and the address is the subtitle.
     */
    public final void updateChannelTitle() {
        String channelUrl = PhoneUtils.formatPhoneNumber(JidUtils.getDisplayUser(jid));

        UiChannelContact channelContact = getChannelContact();

        CharSequence displayName = channelContact == null ? null : channelContact.getDisplayName();
        if (channelContact == null || TextUtil.isEmpty(displayName)) {
            getViewState().updateChatName(channelUrl);
            getViewState().updateChatSubtitle(null);
        } else {
            String contactName = displayName.toString();
            getViewState().updateChatName(TextUtil.isEmpty(contactName)
                ? contactItemsMapper.context.getString(2132018246)
                : contactName);
            getViewState().updateChatSubtitle(channelUrl);
        }

        // The chat type mark is set and shown on both paths.
        getViewState().updateChatTypeMark(2132018242);
        getViewState().showChatTypeMark(true);
    }

    /**
     * The chat is reloaded on every view attach, not only the first; loadChat drops the previous
     * stream itself.
     */
    @Override
    public final void attachView(IChatTitleView view) {
        super.attachView(view);

        if (!isActive()) {
            return;
        }

        loadChat();
    }

    /**
     * Shows the placeholder icon and name; the name uses the same string resource as
     * getChatTitle's null case. Subtitle and menu are left as they are.
     */
    public final void showEmptyTitle() {
        getViewState().updateChatIcon(2131231801);
        getViewState().updateChatName(context.getString(2132018192));
        getViewState().showChatTypeMark(false);
    }

    /**
     * Returns the placeholder string when there is no chat, and the chat's own name when that is
     * not empty. Otherwise it joins the other participants' display names with
     * UiChatKt.formatParticipantNames, leaving out anyone whose bare jid equals the current chat
     * id.
     */
    public final String getChatTitle() {
        if (currentChat == null) {
            return context.getString(2132018192);
        }

        String chatTitle = currentChat.getChat().getName();

        if (TextUtil.isEmpty(chatTitle)) {
            chatTitle = UiChatKt.formatParticipantNames(currentChat.getParticipants()
                .stream()
                .filter(contact -> !JidUtils.isSameBareJid(ContactExtensions.getJid(contact), chatInteractor.getCurrentChatId()))
                .map(Contact::getDisplayName)
                .collect(Collectors.toList()));
        }

        return chatTitle;
    }

    @Nullable
    public final Chat getChat() {
        return currentChat == null ? null : currentChat.getChat();
    }

    /**
     * Returns null with no chat or a group chat. Otherwise it maps the first participant whose
     * organization differs from the current chat id, and returns null when every participant
     * matches or there are none.
     */
    @Nullable
    public final UiChannelContact getChannelContact() {
        if (currentChat == null || currentChat.getChat().isGroup()) {
            return null;
        }

        for (Contact contact : currentChat.getParticipants()) {
            if (chatInteractor.getCurrentChatId().equals(ContactExtensions.getOrganization(contact))) {
                continue;
            }

            return channelContactMapper.toUiChannelContact(contact);
        }

        return null;
    }

    /**
     * Hides the join button and the chat menu, and opens the search layout with queries limited to
     * 255 characters.
     */
    public final void showJoinChannelState() {
        getViewState().showJoinChannelButton(false);
        getViewState().hideChatMenuItems();
        getViewState().showSearchLayout();
        getViewState().addSearchStringLengthFilter(255);
    }

    /**
     * Does nothing without a chat. Group chats open ManageChatActivity at once. Other chats load
     * their participants and open the contact card for the first one, or with null when the list
     * is empty; failures are only logged.
     */
    public final void openChatManagement(@NonNull Context context) {
        Chat chat = getChat();
        if (chat == null) {
            return;
        }

        // ParamValues.CHAT is stored as the analytics source before either branch runs, even when
        // the participant lookup later fails.
        analyticsHelper.storeFrom(ParamValues.CHAT);

        if (chat.isGroup()) {
            context.startActivity(ManageChatActivity.createIntent(context, chat));
        } else {
            Single<List<Contact>> contactsSingle = chatInteractor.getChatParticipants(chat.getJid())
                .observeOn(AndroidSchedulers.mainThread());

            Consumer<List<Contact>> onSuccess = contacts -> ContactCardActivity.openContactCard(
                context,
                contacts.isEmpty() ? null : contacts.get(0)
            );

            Consumer<Throwable> onError = e -> {
                logger.logError(e, "[getChatParticipants] fault for jid " + chat.getJid(), null);
            };

            ConsumerSingleObserver<List<Contact>> observer = new ConsumerSingleObserver<>(onSuccess, onError);
            contactsSingle.subscribe(observer);
            addDisposable2(observer);
        }
    }

    /**
     * Restarts the chat stream for jid. Each chat from observeChatTitle is combined with a fresh
     * participant lookup, and observeMessages supplies ChatWithContact values directly. Both
     * sources buffer under backpressure, run on the io scheduler and deliver on the main thread.
     */
    public final void loadChat() {

        // An unassigned jid leaves the previous stream and currentChat untouched.
        if (!JidUtils.isAssignedJid(jid)) {
            return;
        }

        RxExtensions.unsubscribeQuietly(chatSubscription);
        // Resetting currentChat makes the first value of the new stream always redraw the header.
        currentChat = null;

        Observable<Chat> chatObservable = RxExtensions.toRxJava1Observable(chatInteractor.observeChatTitle(jid),
            Emitter.BackpressureMode.BUFFER
        );

        // flatMapSingle can have several participant lookups running at once, so their results may
        // arrive in a different order from the chat values that started them.
        Observable<ChatWithContact> chatWithContactObservable = Observable.merge(
            chatObservable.flatMapSingle(chat -> RxExtensions.toRxJava1Single(
                chatInteractor.getChatParticipants(chat.getJid())
                    .map(contacts -> new ChatWithContact(chat, contacts, null))
            )),
            RxExtensions.toRxJava1Observable(chatInteractor.observeMessages(jid),
                Emitter.BackpressureMode.BUFFER
            )
        );


        chatSubscription = chatWithContactObservable
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(chatWithContact -> {

                    ChatWithContact previousChat = this.currentChat;
                    this.currentChat = chatWithContact;

                    // The header is redrawn only when the new value differs by equals from the
                    // previous one; menu items are recomputed for every value.
                    if (previousChat == null || !previousChat.equals(chatWithContact)) {
                        updateChatHeader(chatWithContact);
                    }

                    updateMenuItems();
                },
                throwable -> logger.logError(throwable, null)
            );
        addSubscription(chatSubscription);
    }

    /**
     * Leaves or deletes the chat for jid. On completion the view closes the chat; on error the
     * presenter logs it and shows the generic error message.
     */
    public final void deleteChat() {
        addDisposable2(chatInteractor.leaveOrDeleteChat(jid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> getViewState().closeChat(),
                throwable -> {
                    logger.logError(throwable, null);
                    getViewState().showChatOperationError(R.string.generic_error_message);
                }
            ));
    }

    /**
     * Runs a caller-supplied RxJava 1 Single on the main thread. ChatTitleProgressAction runs with
     * case 0 on subscribe and case 1 after the Single ends, whether it succeeds or fails. Success
     * only rebuilds the options menu; the result itself is ignored.
     */
    public final void observeChatRequest(rx.Single chatRequestSingle) {
        rx.Single prepareChatRequest = chatRequestSingle
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(new ChatTitleProgressAction(this, 0))
            .doAfterTerminate(new ChatTitleProgressAction(this, 1));
        addSubscription(prepareChatRequest.subscribe(
            result -> getViewState().invalidateOptionsMenu(),
            throwable -> logger.logError((Throwable) throwable, null)
        ));
    }

}
