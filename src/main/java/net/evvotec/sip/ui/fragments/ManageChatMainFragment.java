/*
 * Shows a chat's management screen: its name with an edit button, a participant list with an
 * add-participants row, and a leave option in the menu. ManageChatPresenter drives it through
 * ManageChatView, and user actions go back to the presenter: editing the name, adding
 * participants, tapping one, undoing a removal and leaving. Leaving goes through a confirmation
 * dialog whose result arrives in onConfirmationResult. Messages, errors and warnings appear either
 * as message bars, a dialog or inside the participant list.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heapanalytics.android.internal.HeapInternal;

import java.util.Collection;

import net.serverdata.ringscape.R;
import net.evvotec.sip.core.app.AppComponent;
import net.evvotec.sip.di.components.screens.chat.ChatScreenComponent;
import net.evvotec.sip.data.repository.chat.ChatRepository;
import net.evvotec.sip.data.model.chat.ChatParticipant;
import net.evvotec.sip.ui.adapters.chat.ChatParticipantsAdapter;
import net.evvotec.sip.ui.dialogs.ConfirmationDialog;
import net.evvotec.sip.ui.dialogs.DeleteChatDialogs;
import net.evvotec.sip.ui.common.ChatParticipantItems;
import net.evvotec.sip.ui.mvp.model.chat.info.ChatInfoProvider;
import net.evvotec.sip.ui.mvp.presenters.ManageChatPresenter;
import net.evvotec.sip.ui.mvp.delegates.chat.ChatDetailsPresenter;
import net.evvotec.sip.ui.mvp.views.ManageChatView;
import net.evvotec.sip.ui.widgets.MessageBar;

public class ManageChatMainFragment extends BaseChatFragment implements ConfirmationDialog.ConfirmationDialogListener, ManageChatView {

    ManageChatPresenter mPresenter;
    ChatDetailsPresenter mChatDetailsPresenter;
    AppComponent mAppComponent;
    ChatInfoProvider mChatInfoProvider;
    ChatRepository mChatRepository;

    @BindView
    TextView mChatName;
    @BindView
    View mEditChatNameBtn;
    @BindView
    TextView mParticipantsTitle;
    @BindView
    RecyclerView mParticipants;

    private ChatParticipantsAdapter mParticipantsAdapter;

    @Override
    protected boolean injectDependencies() {
        ChatScreenComponent chatComponent = getComponent(ChatScreenComponent.class);
        if (chatComponent == null) {
            return false;
        }
        chatComponent.inject(this);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here, and the presenter handles what follows.
        mPresenter.onBackClicked();
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        mEditChatNameBtn.setOnClickListener(v -> mPresenter.onEditChatNameClicked());
        // The add-participants row gets its own layout and click handler, separate from taps on
        // participants, and is attached to the adapter as an extra item.
        ChatParticipantItems.AddParticipantsItem addParticipantsItem = new ChatParticipantItems.AddParticipantsItem(R.layout.view_add_participants_list_item,
                v -> mPresenter.onAddParticipantsClicked());
        mParticipantsAdapter = new ChatParticipantsAdapter(getHostContext(), mAppComponent, getImageLoader(),
                p -> mPresenter.onParticipantClicked(p));
        mParticipantsAdapter.setAddParticipantsItem(addParticipantsItem);
        mParticipants.setLayoutManager(new LinearLayoutManager(getContext()));
        mParticipants.setAdapter(mParticipantsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar title is set once the activity has been created.
        setToolbarTitle(R.string.title_activity_manage_chat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_chat_main, container, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Activity activity = getActivity();
        if (activity != null) {
            menu.clear();
            activity.getMenuInflater().inflate(R.menu.manage_chat_options, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Leave is routed through the presenter's view state, which shows the delete-chat dialog;
        // any other item returns false for default handling.
        if (R.id.action_leave == itemId) {
            ((ManageChatView) mPresenter.getViewState()).showDeleteChatDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onConfirmationResult(boolean accepted, String tag, Bundle args) {
        // Only the delete-chat dialog is handled, and only an accepted result leaves the chat; a
        // declined result or another tag does nothing.
        if ("DeleteChatConfirmationDialog".equals(tag)) {
            if (accepted) {
                mPresenter.leaveChat();
            }
        }
    }

    @Override
    public void setChatName(String chatName) {
        HeapInternal.suppress_android_widget_TextView_setText(mChatName, chatName);
    }

    @Override
    public void hideChatNameDialog() {
        showProgress(null, false);
    }

    @Override
    public void setParticipants(Collection<ChatParticipant> participants) {
        mParticipantsAdapter.setParticipants(participants);
    }

    @Override
    public void showParticipantsCount(int count) {
        HeapInternal.suppress_android_widget_TextView_setText(mParticipantsTitle, getString(R.string.chat_participants, count));
    }

    @Override
    public void showParticipantRemoved(String participantName) {
        MessageBar messageBar = new MessageBar(getString(R.string.participant_removed_from_chat, participantName),
                -2);
        // The bar's undo action asks the presenter to restore the removed participant.
        messageBar.setAction(R.string.label_undo, view -> mPresenter.undoParticipantRemoval());
        messageBar.show(getView());
    }

    @Override
    public void showDeleteChatDialog() {
        DeleteChatDialogs.show(this);
    }

    @Override
    public void showErrorResource(int messageResId) {
        showErrorDialog(getContext(), messageResId, true, false, null);
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors and warnings are shown inside the participant list through the adapter, not as
        // dialogs.
        mParticipantsAdapter.setErrorMessage(message);
    }

    @Override
    public void showWarning(String warning, boolean isError) {
        mParticipantsAdapter.setWarning(warning, isError);
    }

    @Override
    public void showMessageResource(int messageResId) {
        String message = getResources().getString(messageResId);
        View rootView = getView();
        // The message is dropped when the fragment has no view; otherwise the bar is shown and can
        // be dismissed by the user.
        if (rootView != null) {
            MessageBar messageBar = new MessageBar(message, -1);
            messageBar.setDismissible(true);
            messageBar.show(rootView);
        }
    }

    @Override
    public void showFormattedMessage(int formatResId, Object... args) {
        // Works like showMessageResource, with the arguments formatted into the string resource.
        String message = getResources().getString(formatResId, args);
        View rootView = getView();
        if (rootView != null) {
            MessageBar messageBar = new MessageBar(message, -1);
            messageBar.setDismissible(true);
            messageBar.show(rootView);
        }
    }
}
