/*
 * Shows the chat list in a RecyclerView with pull-to-refresh and an empty-state view, and runs a
 * contextual action mode for acting on several selected chats at once. The hosting activity must
 * implement MultiSelectListener, which is told when that mode opens and closes. The fragment's
 * presenter feeds the screen through showMessages, setRefreshing and showEmptyView.
 * ActionModeCallback carries its own MessageActionsPresenter, which receives every selection
 * change and each tapped menu action. The mode and its callback are built lazily by
 * startActionMode and both dropped when the mode is destroyed, so the next start builds fresh
 * ones; onStop ends any open mode.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.serverdata.ringscape.R;
import net.evvotec.sip.domain.model.messaging.chat.ChatDetails;
import net.evvotec.sip.ui.adapters.messagehistory.MessagesHistoryAdapter;
import net.evvotec.sip.ui.dialogs.ConfirmationDialog;
import net.evvotec.sip.ui.dialogs.DeleteChatDialogs;
import net.evvotec.sip.ui.mvp.model.chat.Message2;
import net.evvotec.sip.ui.mvp.presenters.MessageActionsPresenter;
import net.evvotec.sip.ui.mvp.presenters.MessagesHistoryPresenter;
import net.evvotec.sip.ui.mvp.views.MessagesHistoryView;
import net.evvotec.sip.ui.mvp.views.MultiSelectView;
import net.evvotec.sip.ui.widgets.MvpMultiSelectCallback;
import net.evvotec.sip.ui.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;

/**
 * Implements ConfirmationDialogListener so the delete confirmation opened from the action mode
 * returns through onDialogResult.
 */
public class MessagesHistoryFragment extends BaseChatFragment implements MessagesHistoryView, MessagesHistoryAdapter.Listener, ConfirmationDialog.ConfirmationDialogListener {
    @BindView
    ImageView mEmptyImage;
    @BindView
    TextView mEmptyText;
    @BindView
    View mEmptyView;
    @BindView
    ExtendedRecycleView mListView;
    @BindView
    RecycleViewFastScroll mRecycleViewFastScroll;
    @BindView
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Drives list loading; refresh(false) on it is called both from the swipe listener and from
     * the action-mode callback's onRefresh.
     */
    MessagesHistoryPresenter presenter;
    private MessagesHistoryAdapter adapter;

    /**
     * Non-null only while the contextual mode is shown; startActionMode uses it to avoid opening a
     * second mode, and finishActionMode and onDestroyActionMode reset it.
     */
    private ActionMode actionMode;
    /**
     * The host activity, cast in onAttach and cleared in onDetach; while it is null,
     * onCreateActionMode neither inflates the menu nor registers the adapter observer.
     */
    private MultiSelectListener listener;

    /**
     * Built lazily and dropped when the mode ends; onDialogResult reaches the selection presenter
     * through it, so a confirmation that arrives while it is null does nothing.
     */
    private ActionModeCallback actionModeCallback;

    /**
     * Called with true when the contextual mode is created and with false when it is destroyed.
     */
    public interface MultiSelectListener {
        void setMultiSelectMode(boolean enabled);
    }

    /**
     * Attaches an empty argument bundle; nothing in the fragment reads arguments.
     */
    public static MessagesHistoryFragment newInstance() {
        Bundle bundle = new Bundle();

        MessagesHistoryFragment fragment = new MessagesHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.mSwipeLayout.setRefreshing(refreshing);
    }

    /**
     * The callback needs the adapter's multi-selector, so this must run after onContentViewCreated
     * has created the adapter. If the activity is gone, no mode starts and actionMode stays null,
     * so a later call can try again.
     */
    public void startActionMode() {
        if (this.actionModeCallback == null) {
            this.actionModeCallback = new ActionModeCallback(this.adapter.getMultiSelector(), getMvpDelegate(), getDependency(ChatDetails.class));
        }
        if (this.actionMode == null) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            if (appCompatActivity != null) {
                this.actionMode = appCompatActivity.getDelegate().startSupportActionMode(this.actionModeCallback);
            }
        }
    }

    @Override
    public void showMessages(List<Message2> list) {
        // Replaces the adapter's items with the presenter's list.
        this.adapter.setItems(list);
    }

    @Override
    public boolean needsBackButton() {
        return false;
    }

    /**
     * Serves two roles: it is the ActionMode callback for the contextual bar, and it is the
     * MultiSelectView through which MessageActionsPresenter shows or hides menu items to match the
     * selection.
     */
    public class ActionModeCallback extends MvpMultiSelectCallback implements MultiSelectView {
        MessageActionsPresenter presenter;
        private final com.bignerdranch.android.multiselector.MultiSelector multiSelector;
        /**
         * Looked up in onPrepareActionMode; they stay null before that, so the visibility setters
         * ignore calls made earlier.
         */
        private MenuItem markAsReadItem;
        private MenuItem pinItem;
        private MenuItem unpinItem;
        private MenuItem muteItem;
        private MenuItem unmuteItem;
        private MenuItem leaveItem;

        /**
         * Registered only while the mode is open, so each adapter change reports the current
         * selection to the presenter again.
         */
        private AdapterObserver observer = new AdapterObserver();

        // Keeps the action menu in sync with the adapter's current selection.
        private class AdapterObserver extends RecyclerView.AdapterDataObserver {
            AdapterObserver() {
            }

            @Override
            public void onChanged() {
                MessageActionsPresenter messageActionsPresenter;
                // Returns early when either the adapter or the presenter is missing; the
                // assignment inside the condition keeps the presenter for the call below.
                if (MessagesHistoryFragment.this.adapter == null || (messageActionsPresenter = ActionModeCallback.this.presenter) == null) {
                    return;
                }
                messageActionsPresenter.onSelectionChanged(ActionModeCallback.this.getOuterFragment().adapter.getSelectedItems());
            }
        }

        final MessagesHistoryFragment getOuterFragment() {
            return MessagesHistoryFragment.this;
        }

        /**
         * Passes the chat details to the presenter right after the superclass constructor, then
         * keeps the selector so onDestroyActionMode can clear it.
         */
        ActionModeCallback(net.evvotec.sip.utils.ui.MultiSelectorIds multiSelector, com.arellomobile.mvp.MvpDelegate host, ChatDetails chatDetails) {
            super(multiSelector, host);
            this.presenter.setChatDetails(chatDetails);
            this.multiSelector = multiSelector;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            super.onCreateActionMode(mode, menu);
            // Runs only when a host listener is attached; without one the mode still opens (true
            // is returned), but with no inflated items and no observer.
            if (MessagesHistoryFragment.this.listener != null) {
                MessagesHistoryFragment.this.listener.setMultiSelectMode(true);
                Activity activity = MessagesHistoryFragment.this.getActivity();
                if (activity != null) {
                    activity.getMenuInflater().inflate(R.menu.messages_list_item_options, menu);
                }
                if (MessagesHistoryFragment.this.adapter != null) {
                    MessagesHistoryFragment.this.adapter.registerAdapterDataObserver(this.observer);
                }
            }
            return true;
        }

        @Override
        public void setMarkAsReadVisible(boolean visible) {
            MenuItem menuItem = this.markAsReadItem;
            if (menuItem != null) {
                menuItem.setVisible(visible);
            }
        }

        @Override
        public void setMuteVisible(boolean visible) {
            MenuItem menuItem = this.muteItem;
            if (menuItem == null || this.unmuteItem == null) {
                return;
            }
            menuItem.setVisible(visible);
            this.unmuteItem.setVisible(!visible);
        }

        @Override
        public void setPinVisible(boolean visible) {
            MenuItem menuItem = this.pinItem;
            if (menuItem == null || this.unpinItem == null) {
                return;
            }
            menuItem.setVisible(visible);
            this.unpinItem.setVisible(!visible);
        }

        @Override
        public void setLeaveVisible(boolean visible) {
            MenuItem menuItem = this.leaveItem;
            if (menuItem != null) {
                menuItem.setVisible(visible);
            }
        }

        @Override
        public void onNewMessageClick() {
            MessagesHistoryFragment messagesHistoryFragment = MessagesHistoryFragment.this;
            messagesHistoryFragment.startNewMessage(messagesHistoryFragment.getContext(), false);
        }

        @Override
        public void showToast(int messageRes) {
            common.ui.widget.toast.Toasts.show(MessagesHistoryFragment.this.getContext(), messageRes, 1);
        }

        /**
         * Runs whenever the mode is prepared, including after invalidate in setActionModeTitle. It
         * re-fetches the items, then asks the presenter to recompute visibility for the current
         * selection so the fresh references get the right state. findItem gives null for any item
         * not in the menu.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            this.markAsReadItem = menu.findItem(R.id.action_mark_as_read);
            this.pinItem = menu.findItem(R.id.action_pin);
            this.unpinItem = menu.findItem(R.id.action_unpin);
            this.muteItem = menu.findItem(R.id.action_mute);
            this.unmuteItem = menu.findItem(R.id.action_unmute);
            this.leaveItem = menu.findItem(R.id.action_leave);
            this.presenter.onSelectionChanged(MessagesHistoryFragment.this.adapter.getSelectedItems());
            return true;
        }

        /**
         * Maps each menu id to one presenter action on the selected chats; other ids do nothing
         * but are still reported as handled. Delete is not routed here but through
         * showDeleteDialog and onDialogResult.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.action_leave) {
                this.presenter.leaveSelected();
            } else if (itemId == R.id.action_mark_as_read) {
                this.presenter.markSelectedAsRead();
            } else if (itemId == R.id.action_mute) {
                this.presenter.muteSelected();
            } else if (itemId == R.id.action_pin) {
                this.presenter.pinSelected();
            } else if (itemId == R.id.action_unmute) {
                this.presenter.unmuteSelected();
            } else if (itemId == R.id.action_unpin) {
                this.presenter.unpinSelected();
            }
            return true;
        }

        /**
         * Clears the selection, tells the host that multi-select ended, stops observing the
         * adapter, then nulls both fragment fields so the next startActionMode builds a new
         * callback.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            super.onDestroyActionMode(mode);
            this.multiSelector.clearSelections();
            if (MessagesHistoryFragment.this.listener != null) {
                MessagesHistoryFragment.this.listener.setMultiSelectMode(false);
            }
            if (MessagesHistoryFragment.this.adapter != null) {
                MessagesHistoryFragment.this.adapter.unregisterAdapterDataObserver(this.observer);
            }
            MessagesHistoryFragment.this.actionMode = null;
            MessagesHistoryFragment.this.actionModeCallback = null;
        }

        @Override
        public void onItemClick(int position) {
            MessagesHistoryFragment messagesHistoryFragment = MessagesHistoryFragment.this;
            messagesHistoryFragment.openItem(messagesHistoryFragment.getContext(), position, true, null);
        }

        @Override
        public void onRefresh() {
            MessagesHistoryFragment.this.presenter.refresh(false);
        }

        /**
         * Goes through the fragment so its actionMode field is cleared along with ending the mode.
         */
        @Override
        public void onDismissActionMode() {
            MessagesHistoryFragment.this.finishActionMode();
        }

        @Override
        public void showDeleteDialog(int count) {
            // The builder is given the fragment, so the confirmation comes back to onDialogResult,
            // where the tag check selects the delete.
            DeleteChatDialogs.DialogBuilder dialogBuilder = new DeleteChatDialogs.DialogBuilder(MessagesHistoryFragment.this);
            dialogBuilder.setCount(count);
            dialogBuilder.show();
        }
    }

    /**
     * The host context must implement MultiSelectListener; if it does not, a new
     * ClassCastException carrying the context's description is thrown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (MultiSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MessagesHistoryFragment.ICallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Detaches the adapter and swipe listeners before the view goes away. The adapter itself is
     * kept and reused when onContentViewCreated runs again.
     */
    @Override
    public void onDestroyView() {
        MessagesHistoryAdapter messagesHistoryAdapter = this.adapter;
        if (messagesHistoryAdapter != null) {
            messagesHistoryAdapter.setListener((MessagesHistoryAdapter.Listener) null);
        }
        this.mSwipeLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Adjusts the shared menu only while the fragment is visible to the user: search and
        // add-contact are shown, and the bulk delete and mark-all entries are hidden.
        if (getUserVisibleHint()) {
            setMenuItemVisibility(menu, R.id.action_search, true);
            setMenuItemVisibility(menu, R.id.action_add_contact, true);
            setMenuItemVisibility(menu, R.id.action_delete_all, false);
            setMenuItemVisibility(menu, R.id.action_delete_all_read, false);
            setMenuItemVisibility(menu, R.id.action_mark_all_as_read, false);
            setMenuItemVisibility(menu, R.id.action_refresh_in_autotests, false);
        }
    }

    @Override
    public void onResume() {
        // Re-attaches the listener that onDestroyView cleared and refreshes the adapter; skipped
        // when the listener is still set. The adapter must already exist.
        if (!this.adapter.hasListener()) {
            this.adapter.setListener(this);
            this.adapter.refresh();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any open contextual mode so it does not survive the fragment being stopped.
        finishActionMode();
    }

    /**
     * invalidate re-runs onPrepareActionMode, which re-fetches the menu items and recomputes their
     * visibility. Does nothing when no mode is open.
     */
    public void setActionModeTitle(String title) {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.setTitle(title);
            this.actionMode.invalidate();
        }
    }

    public void finishActionMode() {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            // finish leads to onDestroyActionMode, which also clears the field; clearing it here
            // as well keeps the field null once this returns.
            mode.finish();
            this.actionMode = null;
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_messages_history, viewGroup, false);
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every following line uses the bound views.
        ButterKnife.bind(this, view);
        this.mSwipeLayout.setColorSchemeResources(R.color.color_accent);
        this.mEmptyView = view.findViewById(android.R.id.empty);
        this.mEmptyText.setText(R.string.label_message_history_empty);
        this.mEmptyImage.setImageResource(R.drawable.ic_chat_empty);
        this.mRecycleViewFastScroll.setRecyclerView(this.mListView);
        // Created once per fragment instance; a recreated view gets the same adapter and its
        // items.
        if (this.adapter == null) {
            this.adapter = new MessagesHistoryAdapter(getMvpDelegate(), getImageLoader());
            this.adapter.setListener(this);
        }
        this.mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mListView.setAdapter(this.adapter);
        this.mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MessagesHistoryFragment.this.presenter.refresh(false);
            }
        });
    }

    @Override
    public void showEmptyView(boolean empty) {
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and the empty view is
        // shown.
        this.mListView.setVisibility(empty ? 8 : 0);
        this.mEmptyView.setVisibility(empty ? 0 : 8);
    }

    @Override
    public void onDialogResult(boolean confirmed, String tag, Bundle bundle) {
        // Deletes only for a confirmed dialog with this tag, and only while an action-mode
        // callback exists.
        if ("DeleteChatConfirmationDialog".equals(tag) && confirmed && this.actionModeCallback != null) {
            this.actionModeCallback.presenter.deleteSelected();
        }
    }
}
