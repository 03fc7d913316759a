/*
 * Drives the screen for a single chat conversation, identified by a chat ID kept in the fragment
 * arguments under "arg_chat_jid" and normalized by JidUtils on every read. Three presenters are
 * injected with tags derived from that ID, so each chat gets its own presenter instances.
 * initViews builds the message and upload lists, and initListeners routes taps, text changes and
 * scrolling to ChatMessagePresenter. The presenters push state back through the ChatView and
 * ChatMessageView methods implemented below, which change views, menu items and the search bar.
 * setChatJid swaps the arguments between calls on the presenter store, so the tag and factory
 * methods then pick up the new ID.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.arellomobile.mvp.presenter.ProvidePresenterTag;
import com.heapanalytics.android.internal.HeapInternal;

import g.m_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import m.a0;

import net.serverdata.ringscape.R;
import net.evvotec.sip.helpers.jid.JidUtils;
import net.evvotec.sip.ui.adapters.chat.ChatAdapter;
import net.evvotec.sip.ui.adapters.chat.ChatScrollListener;
import net.evvotec.sip.ui.adapters.chat.MessageActionListener;
import net.evvotec.sip.ui.adapters.chat.MessageClickListener;
import net.evvotec.sip.ui.adapters.chat.UploadActionListener;
import net.evvotec.sip.ui.adapters.chat.UploadsAdapter;
import net.evvotec.sip.ui.dialogs.BaseDialogFragment;
import net.evvotec.sip.ui.dialogs.BaseOptionsBottomSheetDialog;
import net.evvotec.sip.ui.dialogs.ConfirmationDialog;
import net.evvotec.sip.ui.dialogs.DeleteChatDialogs;
import net.evvotec.sip.ui.dialogs.options.OptionsDialogLauncher;
import net.evvotec.sip.ui.dialogs.picker.PickerDialogLauncher;
import net.evvotec.sip.ui.mvp.model.chat.ChatListItem;
import net.evvotec.sip.ui.mvp.model.chat.ChatMessage;
import net.evvotec.sip.ui.mvp.model.chat.ChatUpload;
import net.evvotec.sip.ui.mvp.model.chat.LoadPolicy;
import net.evvotec.sip.ui.mvp.model.chat.MessageListUpdate;
import net.evvotec.sip.ui.mvp.model.chat.UploadListItem;
import net.evvotec.sip.ui.mvp.model.chat.UploadState;
import net.evvotec.sip.ui.mvp.model.presence.PresenceState;
import net.evvotec.sip.ui.mvp.presenters.AbstractChatPresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatMessagePresenter;
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter;
import net.evvotec.sip.ui.mvp.views.ChatMessageView;
import net.evvotec.sip.ui.mvp.views.ChatView;
import net.evvotec.sip.ui.mvp.views.ModeBarView;
import net.evvotec.sip.ui.widgets.ChatEditText;
import net.evvotec.sip.ui.widgets.ChatNavigationBottomBar;
import net.evvotec.sip.ui.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;
import net.evvotec.sip.ui.widgets.list.ChatListDecoration;
import net.evvotec.sip.utils.ui.InputLengthFilter;
import net.evvotec.sip.utils.ui.KeyboardUtils;
import net.evvotec.sip.utils.ui.ViewAnimations;
import net.evvotec.sip.utils.ui.VisibleItemsTracker;
import net.evvotec.sipdata.common.StringUtils2;
import net.evvotec.sipdata.common.logging.LogFeature;
import net.evvotec.sipdata.common.logging.Logger;
import net.evvotec.sipdata.common.logging.LoggerFactory;
import net.evvotec.sipdata.common.logging.area.LogArea;
import net.evvotec.sipdata.common.permissions.PermissionCallback;

public class ChatFragment extends BaseChatFragment implements ModeBarView, ChatView, ChatMessageView, ConfirmationDialog.ConfirmationDialogListener, BaseOptionsBottomSheetDialog.OnOptionSelectedListener {

    public static final String TAG = ChatFragment.class.getSimpleName();

    @InjectPresenter
    ChatPresenter chatPresenter;

    @InjectPresenter
    ChatMessagePresenter messagePresenter;

    @InjectPresenter
    SuggestionsPresenter chatInfoPresenter;

    @BindView
    View mBottomBarLayout;

    @BindView
    View mEditorLayout;

    @BindView
    View mButtonAttach;

    @BindView
    TextView mConnectionStatus;

    @BindView
    ChatEditText mInputField;

    @BindView
    View mButtonSend;

    @BindView
    View mChatLayout;

    @BindView
    ImageView mChatIcon;

    @BindView
    TextView mChatName;

    @BindView
    TextView mChatType;

    @BindView
    ImageView mPresenceIcon;

    @BindView
    View mChatTitleLayout;

    @BindView
    View mChatSearchLayout;

    @BindView
    EditText mSearchField;

    @BindView
    View mClearSearchView;

    @BindView
    ExtendedRecycleView mListView;

    @BindView
    RecycleViewFastScroll mFastScroll;

    @BindView
    ChatNavigationBottomBar mChatSearchNavBottomBar;

    @BindView
    View mScrollToBottom;

    @BindView
    View mUploadsLayout;

    @BindView
    RecyclerView mUploadsList;

    /**
     * Tags every log line with the chat feature and the chat UI area, so debug output from the
     * search and selection callbacks can be filtered.
     */
    private final Logger logger = LoggerFactory.Companion.getLogger(LogFeature.CHAT, LogArea.Ui.CHAT);

    /**
     * Created per view in initViews because it keeps a reference to the bound scroll-to-bottom
     * button.
     */
    private ScrollToBottomHelper scrollButtonHelper;

    /**
     * The two adapters survive view recreation: initViews only builds them when they are still
     * null, so items already loaded stay when the view is rebuilt.
     */
    private ChatAdapter chatAdapter;
    private ChatLinearLayoutManager layoutManager;
    /**
     * Despite the name, this is the scroll listener built around messagePresenter;
     * updateMessageList calls setLoadingFinished on it after each batch.
     */
    private ChatScrollListener messageAdapter;
    private UploadsAdapter uploadsAdapter;
    /**
     * Disposed and rebuilt on every initListeners call and disposed in onDestroyView, so at most
     * one tracker reports visible messages at a time.
     */
    private VisibleItemsTracker listScrollHelper;

    /**
     * Holds the value returned by the chain that setUploads builds with a 500 millisecond
     * argument; appendMessages and setUploads both pass it to d.b.a.a.a helpers.
     */
    private a0 searchDisposable;

    /**
     * All menu item fields stay null until onCreateOptionsMenu runs, which is why every setter
     * that touches them checks for null first.
     */
    private MenuItem callItem;
    private MenuItem openChatItem;
    private MenuItem searchItem;
    private MenuItem addParticipantsItem;
    private MenuItem viewContactItem;
    private MenuItem createContactItem;
    private MenuItem addToContactItem;
    private MenuItem muteItem;
    private MenuItem pinItem;
    private MenuItem manageChatItem;
    private MenuItem leaveChatItem;

    public ChatFragment() {
    }

    /**
     * The argument key must match the one read by getChatJid and rewritten by setChatJid, or the
     * presenters are keyed by a different chat.
     */
    public static ChatFragment newInstance(String chatJid) {
        Bundle args = new Bundle();
        args.putString("arg_chat_jid", chatJid);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(args);
        return chatFragment;
    }

    /**
     * Reads the ID fresh on each call instead of caching it, so the presenter tag and factory
     * methods see the new value after setChatJid replaces the arguments; with no arguments null is
     * passed to normalize.
     */
    private String getChatJid() {
        return JidUtils.normalize(getArguments() == null ? null : getArguments().getString("arg_chat_jid"));
    }

    /**
     * Runs once per created view: binds the views, sets up both lists and the scroll button
     * helper, then wires listeners through initListeners.
     */
    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {
        View root = view;
        ButterKnife.bind(this, root);

        Context context = root.getContext();

        // The fast scroller is attached before the adapter is set; later list updates are wrapped
        // in its beginUpdate and endUpdate calls.
        mFastScroll.attachTo(mListView);

        // reverseLayout true starts the layout from the end, so adapter position 0 sits at the
        // bottom of the screen, where the newest messages belong.
        layoutManager = new ChatLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        mListView.setLayoutManager(layoutManager);
        // Reuses the adapter kept from a previous view so messages are not reloaded when the view
        // is recreated.
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(z(), context, getComponent());
        }
        mListView.setAdapter(chatAdapter);
        mListView.a(new ChatListDecoration());
        mListView.d(false);

        // Change animations are turned off so a rebound item, such as a message whose status
        // changed, is redrawn in place instead of cross-fading.
        RecyclerView.ItemAnimator animator = mListView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Pending uploads are shown as a horizontal strip in normal left-to-right order, unlike
        // the reversed message list.
        mUploadsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (uploadsAdapter == null) {
            uploadsAdapter = new UploadsAdapter(context, getComponent());
        }
        mUploadsList.setAdapter(uploadsAdapter);

        RecyclerView.ItemAnimator uploadListAnimator = mUploadsList.getItemAnimator();
        if (uploadListAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) uploadListAnimator).setSupportsChangeAnimations(false);
        }

        // Rebuilt with each new view because the helper holds the button it slides out after a
        // delay.
        scrollButtonHelper = new ScrollToBottomHelper(mScrollToBottom);

        initListeners();
    }

    /**
     * Wires every UI event to the presenters; setChatJid calls it again, so the value-capturing
     * registrations (input streams, the scroll listener and the visible-items tracker) are bound
     * to the presenter current at that moment.
     */
    private void initListeners() {
        // The bound views are needed below; before ButterKnife binding, mListView is null and
        // nothing is registered.
        if (mListView == null) {
            return;
        }
        // The editor action text, action ID and key event are all handed over, so the presenter
        // alone decides when a search query is submitted.
        mSearchField.setOnEditorActionListener((v, actionId, event) ->
                messagePresenter.onSearchEditorAction(v.getText().toString(), actionId, event));

        mClearSearchView.setOnClickListener(v ->
                ((ChatView) chatPresenter.getViewState()).clearSearchText());

        // Sends whatever is in the field; a null Editable is passed on as null rather than an
        // empty string.
        mButtonSend.setOnClickListener(v ->
                messagePresenter.sendMessage(mInputField.getText() == null ? null : mInputField.getText().toString()));

        // Both the text stream and the selection stream are handed to the presenter, which keeps
        // the draft and cursor state that onPause saves and setInputText restores.
        messagePresenter.observeInputText(com.jakewharton.rxbinding.b.a.a(mInputField));
        messagePresenter.observeSelection(mInputField.selectionChanges());

        mScrollToBottom.setOnClickListener(v -> messagePresenter.onScrollToBottomClick());

        // Link, phone, email and mention taps reach the presenter both through this action
        // listener and through the click listener set below.
        chatAdapter.setMessageActionListener(new ChatMessageCallbacks());

        mButtonAttach.setOnClickListener(v -> messagePresenter.onAttachClick());

        // Built around the current messagePresenter instance, so a new one is created on each
        // initListeners call to follow a rebound presenter.
        messageAdapter = new ChatScrollListener(messagePresenter);

        mListView.a(messageAdapter);

        // Upload strip callbacks forward the URI or file index unchanged; all handling lives in
        // the presenter.
        uploadsAdapter.setUploadActionListener(new UploadActionListener() {
            @Override
            public void onUploadClick(Uri uri) {
                messagePresenter.openUpload(uri);
            }

            @Override
            public void onUploadCancel(Uri uri) {
                messagePresenter.cancelUpload(uri);
            }

            @Override
            public void onFileClick(String mimeType, String index) {
                messagePresenter.openFile(mimeType, index);
            }
        });

        // Status long-press is routed to the same presenter call as a status tap.
        chatAdapter.setMessageClickListener(new MessageClickListener() {
            @Override
            public void onLinkClick(String stanzaId) {
                messagePresenter.openLink(stanzaId);
            }

            @Override
            public void onPhoneNumberClick(String stanzaId) {
                messagePresenter.openPhoneNumber(stanzaId);
            }

            @Override
            public void onEmailClick(String stanzaId) {
                messagePresenter.openEmail(stanzaId);
            }

            @Override
            public void onMentionClick(String stanzaId) {
                messagePresenter.openMention(stanzaId);
            }

            @Override
            public void onMessageClick(ChatMessage message) {
                messagePresenter.onMessageClick(message);
            }

            @Override
            public void onMessageLongClick(ChatMessage message) {
                messagePresenter.onMessageLongClick(message);
            }

            @Override
            public void onStatusClick(ChatMessage message) {
                messagePresenter.onMessageStatusClick(message);
            }

            @Override
            public void onStatusLongClick(ChatMessage message) {
                messagePresenter.onMessageStatusClick(message);
            }
        });
        // The tracker needs a LinearLayoutManager to read visible positions; with any other layout
        // manager it is not created and visibility is never reported.
        RecyclerView.LayoutManager layoutManager = mListView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
        }
        if (linearLayoutManager != null) {
            // Disposes the previous tracker before replacing it, so repeated calls from setChatJid
            // do not leave two trackers reporting.
            if (listScrollHelper != null) {
                listScrollHelper.dispose();
            }
            // For each reported range, the adapter returns the messages between its two bounds and
            // the presenter gets them; errors are only logged.
            listScrollHelper = new VisibleItemsTracker(linearLayoutManager,
                    range -> {
                        messagePresenter.onMessagesVisible(chatAdapter.getMessages(range.a(), range.b()));
                        return m_2.a;
                    },
                    error -> {
                        logger.error(error, null);
                        return m_2.a;
                    },
                    null);
            mListView.a(listScrollHelper);
        }

        // UP maps to true and every other direction to false when stepping through search results.
        mChatSearchNavBottomBar.setOnNavigateListener(direction -> {
            messagePresenter.navigateSearch(direction == ChatNavigationBottomBar.Direction.UP);
            return m_2.a;
        });
    }

    /**
     * Asks for an options menu and a back button and hides the app bottom bar while the chat is
     * shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setHasBackButton(true);
        setBottomBarVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    /**
     * Caches the menu items so presenter callbacks can toggle their visibility and titles later
     * without looking them up again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.chat_options, menu);
        callItem = menu.findItem(R.id.action_call);
        openChatItem = menu.findItem(R.id.action_open_chat);
        addParticipantsItem = menu.findItem(R.id.action_add_participants);
        viewContactItem = menu.findItem(R.id.action_view_contact);
        createContactItem = menu.findItem(R.id.action_create_contact);
        addToContactItem = menu.findItem(R.id.action_add_to_contact);
        muteItem = menu.findItem(R.id.action_mute);
        pinItem = menu.findItem(R.id.action_pin);
        manageChatItem = menu.findItem(R.id.action_manage_chat);
        leaveChatItem = menu.findItem(R.id.action_leave_chat);
        searchItem = menu.findItem(R.id.action_search);
    }

    /**
     * Disposes the tracker with the view because it holds the view's layout manager; initViews and
     * initListeners create a new one for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listScrollHelper != null) {
            listScrollHelper.dispose();
            listScrollHelper = null;
        }
    }

    /**
     * Only search returns true; every other handled item breaks out of the switch and the method
     * returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_open_chat:
                this.chatPresenter.openChat(this.getActivity());
                break;
            case R.id.action_call:
                this.chatPresenter.call(this.getActivity());
                break;
            case R.id.action_add_participants:
                this.chatPresenter.addParticipants(this.getContext());
                break;
            case R.id.action_view_contact:
                this.chatPresenter.viewContact(this.getContext());
                break;
            case R.id.action_create_contact:
                // Both contact actions use request code 253 and need the contacts permission; a
                // refusal shows the contacts explanation toast through the presenter's view state.
                this.requestPermission(253, new PermissionCallback() {
                    public void onGranted() {
                        ChatFragment.this.chatPresenter.createContact(ChatFragment.this.getContext());
                    }

                    public void onDenied() {
                        ((ChatView) ChatFragment.this.chatPresenter.getViewState()).showErrorToast(R.string.permission_explanation_contacts);
                    }
                });
                break;
            case R.id.action_add_to_contact:
                this.requestPermission(253, new PermissionCallback() {
                    public void onGranted() {
                        ChatFragment.this.getContext();
                        ChatFragment.this.chatPresenter.addToContact();
                    }

                    public void onDenied() {
                        ((ChatView) ChatFragment.this.chatPresenter.getViewState()).showErrorToast(R.string.permission_explanation_contacts);
                    }
                });
                break;
            case R.id.action_mute:
                this.chatPresenter.toggleMute();
                break;
            case R.id.action_pin:
                this.chatPresenter.togglePin();
                break;
            case R.id.action_leave_chat:
                this.chatPresenter.leaveChat();
                break;
            case R.id.action_manage_chat:
                this.chatPresenter.manageChat(this.getContext());
                break;
            case R.id.action_search:
                this.chatPresenter.startSearch();
                return true;
        }

        return false;
    }

    /**
     * Saves the cursor range while the fragment is still visible, so it can come back through
     * setInputText when the chat is shown again.
     */
    @Override
    public void onPause() {
        super.onPause();
        messagePresenter.saveSelection(mInputField.getSelectionStart(), mInputField.getSelectionEnd());
    }

    /**
     * The presenter is told whether the search bar is visible so it can pick which menu items to
     * show.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.chatPresenter.onPrepareMenu(this.mChatSearchLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Calls onAttachedToWindow on the input field on each resume; any exception is printed and
     * ignored so resuming the screen goes on.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.mInputField != null) {
                mInputField.onAttachedToWindow();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK reaches the presenter; cancelled pickers and camera results are dropped here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            messagePresenter.handleActivityResult(requestCode, data);
        }
    }

    /**
     * The host activity's intent is handed to the presenter on every start, not only the first, so
     * the presenter gets it each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            messagePresenter.handleIntent(getActivity().getIntent());
        }
    }

    /**
     * The three tag methods derive their keys from the chat ID, so two fragments for the same chat
     * share presenters while different chats get separate ones.
     */
    @ProvidePresenterTag(presenterClass = SuggestionsPresenter.class)
    String getChatInfoKey() {
        return SuggestionsPresenter.createTag(getChatJid());
    }

    /**
     * Appends the class's simple name to the chat ID; for a chat ID of room@host the key is
     * room@hostChatMessagePresenter.
     */
    @ProvidePresenterTag(presenterClass = ChatMessagePresenter.class)
    String getMessagePresenterKey() {
        return getChatJid() + ChatMessagePresenter.class.getSimpleName();
    }

    /**
     * The suffix ChatPresenter keeps this key apart from the message presenter key built from the
     * same chat ID.
     */
    @ProvidePresenterTag(presenterClass = ChatPresenter.class)
    String getPresenterKey() {
        return j.a.a.a.c_2.a(new String[] {getChatJid()}, ",") + ChatPresenter.class.getSimpleName();
    }

    @ProvidePresenter
    SuggestionsPresenter createChatInfoPresenter() {
        return new SuggestionsPresenter(getComponent(), getChatJid(), false);
    }

    @ProvidePresenter
    ChatPresenter createChatPresenter() {
        return new ChatPresenter(getComponent(), getChatJid());
    }

    /**
     * Releases the existing message presenter before replacing it, which happens when setChatJid
     * rebinds the fragment to another chat.
     */
    @ProvidePresenter
    ChatMessagePresenter createMessagePresenter() {
        AbstractChatPresenter presenter = this.messagePresenter;
        if (presenter != null) {
            presenter.release();
        }

        return new ChatMessagePresenter(getComponent(), getChatJid());
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    /**
     * The keyboard is hidden before the field is disabled, so no keyboard stays open for a field
     * that cannot take input.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        if (!enabled) {
            KeyboardUtils.setKeyboardVisible(mInputField, false, false);
        }

        mInputField.setEnabled(enabled);
    }

    /**
     * Selection bounds are clamped to the text length: text "hi" with a saved range 5 to 5 becomes
     * setSelection(2, 2), avoiding the IndexOutOfBoundsException an out-of-range selection throws.
     * A null text leaves the selection alone.
     */
    @Override
    public void setInputText(String text, int startSelection, int endSelection) {
        HeapInternal.suppress_android_widget_TextView_setText(mInputField, text);
        if (text != null) {
            mInputField.setSelection(Math.min(startSelection, text.length()), Math.min(endSelection, text.length()));
        }
    }

    /**
     * Adds a batch to the adapter and then tells the list view; callers are expected on the UI
     * thread, which updateMessages ensures by posting.
     */
    @Override
    public void appendMessages(List<ChatListItem> messages, LoadPolicy cachePolicy) {
        // When d.b.a.a.a.b(searchDisposable) is false, the pending uploads are cleared right here
        // with the same setPendingUploads(true, null) call that setUploads defers, before the new
        // messages are added.
        if (!d.b.a.a.a.b(searchDisposable)) {
            d.b.a.a.a.a(searchDisposable);
            chatAdapter.setPendingUploads(true, null);
        }
        chatAdapter.addMessages(messages, cachePolicy);
        mListView.o();
    }

    @Override
    public void addMessage(ChatMessage message) {
        chatAdapter.addMessage(message);
    }

    /**
     * Posted to the list view so the adapter changes run on the UI thread after the current layout
     * pass, wrapped in a fast-scroll update.
     */
    @Override
    public void updateMessages(List<ChatListItem> messages, LoadPolicy cachePolicy) {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mFastScroll.beginUpdate(false);
                appendMessages(messages, cachePolicy);
                mFastScroll.endUpdate();
            }
        });
    }

    /**
     * Applies a page of messages on the UI thread; isTop selects the case: null is a full list,
     * true a page nearest the bottom, false an older page above.
     */
    @Override
    public void updateMessageList(final MessageListUpdate messageList) {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                Boolean isTop = messageList.isTop();
                boolean isSmooth = messageList.isSmooth();
                // For a full list, loading is done and both hasMore flags take the isSmooth value.
                if (isTop == null) {
                    chatAdapter.applyMessages(messageList.getItems());
                    messageAdapter.setLoadingFinished(true);
                    chatAdapter.setHasMoreAbove(isSmooth);
                    chatAdapter.setHasMoreBelow(isSmooth);
                } else if (isTop) {
                    chatAdapter.applyMessages(messageList.getItems());
                    messageAdapter.setLoadingFinished(true);
                    chatAdapter.setHasMoreBelow(isSmooth);
                } else {
                    mFastScroll.beginUpdate(true);
                    int topMessagesCount = chatAdapter.applyMessages(messageList.getItems());
                    messageAdapter.setLoadingFinished(topMessagesCount == 0);
                    chatAdapter.setHasMoreAbove(isSmooth);
                    mFastScroll.endUpdate();
                }
                mListView.o();
                mListView.x();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * The attach button and the field's own attachment support are switched together, so a hidden
     * button also disables attachments from the field.
     */
    @Override
    public void setAttachVisible(boolean visible) {
        mButtonAttach.setVisibility(visible ? View.VISIBLE : View.GONE);
        mInputField.setAttachmentsEnabled(visible);
    }

    /**
     * Passes null as the text, which also drops any selection in the field.
     */
    @Override
    public void clearInput() {
        HeapInternal.suppress_android_widget_TextView_setText(mInputField, null);
    }

    @Override
    public void refreshAdapter() {
        chatAdapter.refresh();
    }

    @Override
    public void setEditorVisible(boolean visible) {
        mEditorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendButtonVisible(boolean visible) {
        mButtonSend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        mButtonSend.setEnabled(enabled);
    }

    @Override
    public void setAttachEnabled(boolean enabled) {
        mButtonAttach.setEnabled(enabled);
    }

    @Override
    public void updateUploads(List<UploadListItem> uploads) {
        uploadsAdapter.setItems(uploads);
    }

    /**
     * Showing a hidden button only schedules a delayed slide through the helper. Any other call
     * cancels a pending one, and slides the button with false when its visibility differs from the
     * target.
     */
    @Override
    public void setScrollToBottomVisible(boolean visible) {
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        // Visible with the button currently GONE: message 1 is posted for 3000 ms later and then
        // handled with slide(view, 48, true); a pending one is not posted twice.
        if (visible && mScrollToBottom.getVisibility() != newVisibility) {
            if (!scrollButtonHelper.hasPendingHide()) {
                scrollButtonHelper.scheduleHide();
            }
        } else {
            // Visible while already shown, or a hide request: the pending delayed slide is
            // cancelled first, so it cannot fire after this call.
            if (scrollButtonHelper.hasPendingHide()) {
                scrollButtonHelper.cancelHide();
            }
            // Only a real change animates; a request to hide an already hidden button does nothing
            // here.
            if (mScrollToBottom.getVisibility() != newVisibility) {
                ViewAnimations.slide(mScrollToBottom, 48, false);
            }
        }
    }

    /**
     * Before the fragment is resumed the visibility is set with no animation; once resumed, the
     * panel is toggled together with the chat and bottom bar layouts only on a real change.
     */
    @Override
    public void setUploadsVisible(boolean visible) {
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        if (!isResumed()) {
            mUploadsLayout.setVisibility(newVisibility);
        } else if (mUploadsLayout.getVisibility() != newVisibility) {
            ViewAnimations.toggleUploadsPanel(mUploadsLayout, mChatLayout, mBottomBarLayout, visible);
        }
    }

    @Override
    public void setScrollToBottomSelected(boolean selected) {
        mScrollToBottom.setSelected(selected);
    }

    /**
     * Resets the visible-items tracker; nothing happens while the tracker is missing, such as
     * after onDestroyView.
     */
    @Override
    public void stopAutoScroll() {
        if (listScrollHelper != null) {
            listScrollHelper.reset();
        }
    }

    @Override
    public void setInputMaxLength(int maxLength) {
        addInputFilter(mInputField, new InputLengthFilter(maxLength));
    }

    /**
     * Removes every filter whose class is exactly InputLengthFilter; subclasses and other filters
     * stay. For example, [LengthFilter, InputLengthFilter] becomes [LengthFilter].
     */
    @Override
    public void removeInputMaxLength() {
        InputFilter[] oldFilters = mInputField.getFilters();

        ArrayList<InputFilter> newFilters = new ArrayList<>();
        for (InputFilter filter : oldFilters) {
            if (!filter.getClass().equals(InputLengthFilter.class)) {
                newFilters.add(filter);
            }
        }

        // The filters are replaced only when at least one was removed, so a field with no such
        // filter is left untouched.
        if (newFilters.size() < oldFilters.length) {
            mInputField.setFilters(newFilters.toArray(new InputFilter[0]));
        }
    }

    @Override
    public void setChatIcon(int chatIcon) {
        mChatIcon.setImageResource(chatIcon);
    }

    @Override
    public void loadChatIcon(String iconUri, com.nostra13.universalimageloader.b.d_2 imageLoader, com.nostra13.universalimageloader.b.c_2 imageLoadingOptions) {
        imageLoader.a(iconUri, mChatIcon, imageLoadingOptions);
    }

    @Override
    public void setChatName(CharSequence chatName) {
        HeapInternal.suppress_android_widget_TextView_setText(mChatName, chatName);
    }

    /**
     * Passing false clears both listeners with null; true makes the icon and the name open the
     * chat details with the current activity.
     */
    @Override
    public void setChatClickable(boolean clickable) {
        mChatIcon.setOnClickListener(!clickable ? null : v -> chatPresenter.openChatDetails(getActivity()));

        mChatName.setOnClickListener(!clickable ? null : v -> chatPresenter.openChatDetails(getActivity()));
    }

    @Override
    public void setChatTypeText(int chatTypeRes) {
        if (mChatType != null) {
            HeapInternal.suppress_android_widget_TextView_setText(mChatType, chatTypeRes);
        }
    }

    @Override
    public void setChatTypeVisible(boolean visible) {
        if (mChatType != null) {
            mChatType.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenceVisible(boolean visible) {
        mPresenceIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The status line is shown only for non-empty text and hidden otherwise; the text is set
     * either way.
     */
    @Override
    public void setConnectionStatus(CharSequence text) {
        if (mConnectionStatus != null) {
            mConnectionStatus.setVisibility(!StringUtils2.isEmpty(text) ? View.VISIBLE : View.GONE);
            HeapInternal.suppress_android_widget_TextView_setText(mConnectionStatus, text);
        }
    }

    /**
     * Every item is null-checked because the presenter may call this before onCreateOptionsMenu
     * has cached the items.
     */
    @Override
    public void setMenuItemsVisible(boolean isCallVisible, boolean isViewContactVisible, boolean isAddParticipantsVisible, boolean isOpenChatVisible, boolean isCreateContactVisible) {
        if (callItem != null) {
            callItem.setVisible(isCallVisible);
        }
        if (viewContactItem != null) {
            viewContactItem.setVisible(isViewContactVisible);
        }
        if (addParticipantsItem != null) {
            addParticipantsItem.setVisible(isAddParticipantsVisible);
        }
        if (openChatItem != null) {
            openChatItem.setVisible(isOpenChatVisible);
        }
        if (createContactItem != null) {
            createContactItem.setVisible(isCreateContactVisible);
        }
    }

    /**
     * Leave and manage items are toggled separately because they depend on chat role rather than
     * chat type.
     */
    @Override
    public void setChatMenuVisible(boolean isLeaveItemVisible, boolean isManageItemVisible) {
        if (manageChatItem != null) {
            manageChatItem.setVisible(isManageItemVisible);
        }
        if (leaveChatItem != null) {
            leaveChatItem.setVisible(isLeaveItemVisible);
        }
    }

    /**
     * Mute and pin always share one visibility flag.
     */
    @Override
    public void setMenuVisible(boolean visible) {
        if (muteItem != null) {
            muteItem.setVisible(visible);
        }
        if (pinItem != null) {
            pinItem.setVisible(visible);
        }
    }

    @Override
    protected boolean allowsBackNavigation() {
        return true;
    }

    /**
     * The presenter is asked first, given whether search is open; if it does not consume back, the
     * keyboard is hidden and false lets the host handle navigation.
     */
    @Override
    public boolean handleBack() {
        if (chatPresenter.handleBack(mChatSearchLayout.getVisibility() == View.VISIBLE)) {
            return true;
        } else {
            KeyboardUtils.setKeyboardVisible(mInputField, false, false);
            return false;
        }
    }

    /**
     * getPosition returns -1 for a message not in the adapter, in which case the list does not
     * move.
     */
    @Override
    public void scrollToItem(String stanzaId, boolean toTop) {
        int offset = chatAdapter.getPosition(stanzaId);
        if (offset != -1) {
            mFastScroll.scrollToPosition(offset, toTop);
        }
    }

    /**
     * Enters search mode by sending the editor changes through messagePresenter's view state, not
     * by direct calls, so the state is also recorded there; then the title bar is swapped for the
     * search bar.
     */
    @Override
    public void startSearchMode() {
        // Order matters: attach and send are hidden and input disabled before the editor goes
        // away, and the search nav bar starts in its non-progress empty state.
        MvpPresenter presenter = messagePresenter;
        ((ChatMessageView) presenter.getViewState()).setAttachVisible(false);
        ((ChatMessageView) presenter.getViewState()).setSendButtonVisible(false);
        ((ChatMessageView) presenter.getViewState()).setInputEnabled(false);
        ((ChatMessageView) presenter.getViewState()).setEditorVisible(false);
        ((ChatMessageView) presenter.getViewState()).setSearchNavVisible(true);
        ((ChatMessageView) presenter.getViewState()).setSearchInProgress(false);
        // The title layout is GONE while the search layout takes its place.
        mChatTitleLayout.setVisibility(View.GONE);
        mChatSearchLayout.setVisibility(View.VISIBLE);
        mChatSearchLayout.invalidate();
        mSearchField.requestFocus();
        // The keyboard is requested 300 ms after focus, giving the search field time to become
        // visible first.
        mSearchField.postDelayed(
                () -> KeyboardUtils.setKeyboardVisible(mSearchField, true, false),
                300L
        );
    }

    /**
     * The keyboard is hidden before the search bar goes away, then the presenter is told the
     * search closed.
     */
    @Override
    public void closeSearch() {
        KeyboardUtils.setKeyboardVisible(mSearchField, false, false);
        // INVISIBLE keeps the search bar's space; onPrepareOptionsMenu and handleBack compare with
        // VISIBLE, so INVISIBLE still reads as closed.
        mChatSearchLayout.setVisibility(View.INVISIBLE);
        mChatTitleLayout.setVisibility(View.VISIBLE);
        messagePresenter.onSearchClosed();
    }

    /**
     * Hides every cached menu item, rebuilds the menu, then closes any open overflow menu unless
     * the activity is finishing.
     */
    @Override
    public void closeOptionsMenu() {
        setMenuVisible(false);
        setMenuItemsVisible(false, false, false, false, false);
        setChatMenuVisible(false, false);
        setSearchItemVisible(false);

        super.invalidateOptionsMenu();

        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.closeOptionsMenu();
        }
    }

    @Override
    public void clearSearchText() {
        HeapInternal.suppress_android_widget_TextView_setText(mSearchField, "");
    }

    @Override
    public void setSearchMaxLength(int maxLength) {
        addInputFilter(mSearchField, new InputFilter.LengthFilter(maxLength));
    }

    @Override
    public void setSearchItemVisible(boolean isVisible) {
        if (searchItem != null) {
            searchItem.setVisible(isVisible);
        }
    }

    @Override
    public void setSearchNavVisible(boolean visible) {
        mChatSearchNavBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the result text and arrow set. With index 0 or total 0 or less there are no arrows; 1
     * of 1 also none; 1 of 5 gives UP; 5 of 5 gives DOWN; 3 of 5 gives UP_AND_DOWN.
     */
    @Override
    public void setSearchResults(int resultIndex, int totalResultCount, boolean hasMore, boolean forward) {
        logger.debug("[currentResultIndex:" + resultIndex + ", totalResultsCount:" + totalResultCount + ", hasMore:" + hasMore + "]", null);
        // When the total is positive the count text gets MORE_INDICATOR appended if hasMore is
        // true; a total of zero or less uses the nothing-found string.
        mChatSearchNavBottomBar.setState(new ChatNavigationBottomBar.State.Results(
                totalResultCount <= 0 ? getString(R.string.search_result_nothing) : getString(R.string.search_result_count, resultIndex, totalResultCount, hasMore ? StringUtils2.MORE_INDICATOR : ""),
                resultIndex > 0 && totalResultCount > 0
                        ? (resultIndex == 1 ? (totalResultCount > 1 ? ChatNavigationBottomBar.Arrows.UP : ChatNavigationBottomBar.Arrows.NO_ONE)
                        : (resultIndex == totalResultCount ? ChatNavigationBottomBar.Arrows.DOWN : ChatNavigationBottomBar.Arrows.UP_AND_DOWN))
                        : ChatNavigationBottomBar.Arrows.NO_ONE, forward));
    }

    /**
     * While searching, the keyboard is hidden and the nav bar shows a progress label; otherwise it
     * resets to an empty result with no arrows.
     */
    @Override
    public void setSearchInProgress(boolean isInProgress) {
        logger.debug("[isInProgress:" + isInProgress + "]", null);
        if (isInProgress) {
            KeyboardUtils.setKeyboardVisible(mSearchField, false, false);
            mChatSearchNavBottomBar.setState(new ChatNavigationBottomBar.State.Progress(getString(R.string.label_search_searching)));
        } else {
            mChatSearchNavBottomBar.setState(new ChatNavigationBottomBar.State.Results("", ChatNavigationBottomBar.Arrows.NO_ONE, false));
        }
    }

    /**
     * Posted so the jump runs after any adapter updates already queued on the list view; the fast
     * scroller then moves to the bottom.
     */
    @Override
    public void scrollToEnd() {
        mListView.post(() -> {
            mListView.w();
            mFastScroll.scrollToBottom();
        });
    }

    @Override
    public void scrollToMessage(String stanzaId) {
        chatAdapter.highlightMessage(stanzaId);
    }

    /**
     * An empty or null collection does not clear the pending uploads at once: it builds a chain
     * with a 500 millisecond argument whose lambda does the clearing, unless the check on
     * searchDisposable is false. A non-empty collection is applied straight away.
     */
    @Override
    public void setUploads(boolean isUncommitted, Collection<ChatUpload> uploads) {
        // Both null and empty collections take this branch.
        if (uploads == null || uploads.isEmpty()) {
            // Only when d.b.a.a.a.b(searchDisposable) is true is a new chain built and stored, so
            // repeated empty updates do not stack several of them.
            if (d.b.a.a.a.b(searchDisposable)) {
                searchDisposable = m.c_2
                        .b(500L, TimeUnit.MILLISECONDS)
                        .a(rx.android.c.a.a())
                        .d(() -> {
                            mFastScroll.beginUpdate(false);
                            chatAdapter.setPendingUploads(true, null);
                            mFastScroll.endUpdate();
                        });
            }
        } else {
            // The stored chain is passed to d.b.a.a.a.a before the new uploads are applied, inside
            // a fast-scroll update.
            d.b.a.a.a.a(searchDisposable);

            mFastScroll.beginUpdate(false);
            chatAdapter.setPendingUploads(isUncommitted, uploads);
            mFastScroll.endUpdate();
        }
    }

    @Override
    public void showAttachmentMessage(String path, String stanzaId, UploadState upload) {
        uploadsAdapter.updateUpload(path, stanzaId, upload);
    }

    @Override
    public void showAttachmentDialog(int attachmentTypes) {
        showAttachmentOptions(getContext(), attachmentTypes, true, null);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showErrorToast(int res) {
        d.b.a.a.a.a(getContext(), res, 1);
    }

    @Override
    public void showFileOptions() {
        showFilePicker(getContext(), false);
    }

    /**
     * Starts the intent and shows the file-open error toast when no activity can handle it.
     */
    @Override
    public void startIntentSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showLongToast(R.string.error_file_open);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startIntentForResultSafely(Intent intent, int requestResult) {
        try {
            startActivityForResult(intent, requestResult);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showLongToast(R.string.error_file_open);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenceIcon(PresenceState state, String iconUri) {
        mPresenceIcon.setImageResource(state.getIconRes());
    }

    @Override
    public void showAlert() {
        DeleteChatDialogs.show(this);
    }

    @Override
    public void showDialogPicker() {
        new PickerDialogLauncher(this, false).show();
    }

    @Override
    public void setInputHint(int hintResId) {
        mInputField.setHint(hintResId);
    }

    @Override
    public void setPinTitle(boolean pinEnabled) {
        if (pinItem != null) {
            pinItem.setTitle(pinEnabled ? R.string.ab_label_unpin_chat : R.string.ab_label_pin_chat);
        }
    }

    @Override
    public void setMuteTitle(boolean muteEnabled) {
        if (muteItem != null) {
            muteItem.setTitle(muteEnabled ? R.string.ab_label_unmute_chat : R.string.ab_label_mute_chat);
        }
    }

    /**
     * Rebinds this fragment to another chat without recreating it: two calls on the presenter
     * store before the argument swap and two after, then listeners are rewired for the presenters
     * now held in the fields.
     */
    public void setChatJid(String chatJid) {
        logger.debug("[chatJid:" + chatJid + "]", null);

        // The presenter tag and factory methods read the chat ID from the arguments, so store
        // calls made before setArguments see the old ID and those after it see the new one.
        com.arellomobile.mvp.d_2 presenterStore = z();
        presenterStore.e();
        presenterStore.d();

        // A new Bundle replaces the old arguments entirely, so any other argument keys are
        // dropped.
        Bundle arguments = new Bundle();
        arguments.putString("arg_chat_jid", chatJid);
        setArguments(arguments);

        presenterStore.b();
        presenterStore.a();

        // Rewiring is needed because the input streams, scroll listener and tracker were bound to
        // the previous messagePresenter instance.
        initListeners();
    }

    /**
     * The dialog tag and the "message_id_key" entry must match what onConfirmationResult reads to
     * find the message to delete.
     */
    @Override
    public void showDeleteConfirmation(String stanzaId) {
        BaseDialogFragment.Builder<BaseDialogFragment.Config> builder = new ConfirmationDialog.Builder(this);
        builder.setTag("delete_message_confirmation_dialog");
        builder.setMessage(R.string.delete_message_confirmation_dialog_text);
        builder.setButtons(R.string.dialog_button_delete, R.string.label_cancel);
        builder.putString("message_id_key", stanzaId);
        builder.create();
        builder.show();
    }

    /**
     * Dispatches on the dialog tag; negative answers and unknown tags do nothing. Switching on a
     * String needs a non-null tag.
     */
    @Override
    public void onConfirmationResult(boolean positive, String tag, Bundle bundle) {
        // A message is deleted only when the bundle carries a non-empty ID under "message_id_key".
        switch (tag) {
            case "DeleteChatConfirmationDialog":
                if (positive) {
                    chatPresenter.deleteChat();
                }
                break;
            case "delete_message_confirmation_dialog":
                if (positive) {
                    String messageId = bundle.getString("message_id_key");
                    if (!StringUtils2.isEmpty(messageId)) {
                        messagePresenter.deleteMessage(messageId);
                    }
                }
                break;
        }
    }

    /**
     * An empty option list shows nothing, so no dialog opens without choices.
     */
    @Override
    public void showOptionsDialog(String messageId, List<BaseOptionsBottomSheetDialog.Option> options) {
        if (!options.isEmpty()) {
            BaseOptionsBottomSheetDialog.Builder builder = new BaseOptionsBottomSheetDialog.Builder();
            builder.setOptions(options);
            new OptionsDialogLauncher(this, messageId, builder).show();
        }
    }

    /**
     * Options arrive as string resource IDs, so each case compares against the label resource that
     * was offered.
     */
    @Override
    public void onOptionResult(String tag, int option, Bundle bundle) {
        switch (tag) {
            case "MessageClickOptionDialog":
                // Message options need the stanza ID from the bundle; without one, or with an
                // empty one, the option is ignored.
                String messageId = bundle == null ? null : bundle.getString("ARG_STANZA_ID");
                if (!StringUtils2.isEmpty(messageId)) {
                    switch (option) {
                        case R.string.message_option_copy:
                            // no action for this option
                            break;
                        // Delete goes through the view state to showDeleteConfirmation, so
                        // deleting takes a second confirmation that ends in onConfirmationResult.
                        case R.string.message_option_delete:
                            ((ChatMessageView) messagePresenter.getViewState()).showDeleteConfirmation(messageId);
                            break;
                        case R.string.message_option_replay:
                            // no action for this option
                            break;
                        case R.string.message_option_edit:
                            // no action for this option
                            break;
                        case R.string.message_option_resend:
                            messagePresenter.resendMessage(messageId);
                            break;
                    }
                }
                break;
            // Attachment options need no message ID and map one-to-one to presenter capture or
            // picker actions.
            case "AttachmentOptionsDialog":
                switch (option) {
                    case R.string.dialog_option_photo:
                        messagePresenter.takePhoto();
                        break;
                    case R.string.dialog_option_video:
                        messagePresenter.recordVideo();
                        break;
                    case R.string.dialog_option_image:
                        messagePresenter.pickImage();
                        break;
                    case R.string.dialog_option_file:
                        messagePresenter.pickFile();
                        break;
                }
        }
    }

    /**
     * selectedItemIds must not be null because its size is logged before the adapter gets the
     * selection.
     */
    @Override
    public void setSelectedItems(Set<String> selectedItemIds, String selectedText) {
        logger.debug("[textSelectedItemIds.size:" + selectedItemIds.size() + ", selectionString:" + selectedText + "]", null);
        chatAdapter.setSelection(selectedItemIds, selectedText);
    }

    @Override
    public void onMessageIdChanged(String messageId) {
    }

    /**
     * showErrorToast and showLongToast make the same call with flag 1, while showShortToast passes
     * 0.
     */
    @Override
    public void showLongToast(int res) {
        d.b.a.a.a.a(getContext(), res, 1);
    }

    @Override
    public void showShortToast(int res) {
        d.b.a.a.a.a(getContext(), res, 0);
    }

    @Override
    public void resetInput() {
        closeScreen();
    }

    /**
     * Forwards link, phone, email and mention taps from message items to the presenter by stanza
     * ID.
     */
    private class ChatMessageCallbacks implements MessageActionListener {

        ChatMessageCallbacks() {
        }

        @Override
        public void onLinkClick(String stanzaId) {
            messagePresenter.openLink(stanzaId);
        }

        @Override
        public void onPhoneNumberClick(String stanzaId) {
            messagePresenter.openPhoneNumber(stanzaId);
        }

        @Override
        public void onEmailClick(String stanzaId) {
            messagePresenter.openEmail(stanzaId);
        }

        @Override
        public void onMentionClick(String stanzaId) {
            messagePresenter.openMention(stanzaId);
        }

    }

    /**
     * Lays out the message list; vertical scrolling is allowed only when scrollEnabled and the
     * base class both allow it.
     */
    private static class ChatLinearLayoutManager extends LinearLayoutManager {

        private boolean scrollEnabled = true;

        ChatLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return this.scrollEnabled && super.canScrollVertically();
        }

    }

    /**
     * Slides the scroll-to-bottom button after a delay, using message code 1 on a main-looper
     * handler as the only pending task.
     */
    private static class ScrollToBottomHelper implements Handler.Callback {

        /**
         * Three seconds, converted to 3000 ms for the handler.
         */
        private static final long HIDE_DELAY_MS = TimeUnit.SECONDS.toMillis(3);

        private final View view;
        /**
         * Bound to the main looper so the view is only changed on the UI thread, whoever schedules
         * it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper(), this);

        ScrollToBottomHelper(View view) {
            this.view = view;
        }

        boolean hasPendingHide() {
            return handler.hasMessages(1);
        }

        void cancelHide() {
            handler.removeMessages(1);
        }

        void scheduleHide() {
            handler.sendEmptyMessageDelayed(1, HIDE_DELAY_MS);
        }

        /**
         * Every message, whatever its code, runs slide(view, 48, true) and is reported handled.
         */
        @Override
        public boolean handleMessage(Message msg) {
            ViewAnimations.slide(view, 48, true);
            return true;
        }

    }

}
