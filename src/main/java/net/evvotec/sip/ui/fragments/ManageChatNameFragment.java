/*
 * Shows a screen for naming a chat: an editable name field, a list of provisional contacts and one
 * action-bar item that submits the typed name. The fragment is a passive view. The presenter
 * drives it through the ManageChatNameView methods and receives back presses, the done click and
 * contact clicks. Dependencies arrive through ChatScreenComponent in injectComponent, and views
 * are bound in initView. The done item's enabled state is cached in doneEnabled so it survives the
 * menu being rebuilt in onPrepareOptionsMenu.
 */
package net.evvotec.sip.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collection;

import net.serverdata.ringscape.R;
import net.evvotec.sip.core.app.AppComponent;
import net.evvotec.sip.di.components.chat.screen.ChatScreenComponent;
import net.evvotec.sip.domain.model.chat.ChatParticipant;
import net.evvotec.sip.domain.repository.chat.ChatRepository;
import net.evvotec.sip.helpers.text.StringUtils;
import net.evvotec.sip.ui.adapters.chat.ChatProvisionalContactsAdapter;
import net.evvotec.sip.ui.mvp.factories.chat.ChatNamePresenter;
import net.evvotec.sip.ui.mvp.navigation.screens.chat.ChatInfoProvider;
import net.evvotec.sip.ui.mvp.presenters.ChatNamePresenterContract;
import net.evvotec.sip.ui.mvp.views.ManageChatNameView;
import net.evvotec.sip.ui.widgets.MessageBar;
import net.evvotec.sip.utils.ui.KeyboardUtils;
import net.evvotec.sipdata.core.logging.LogChannel;
import net.evvotec.sipdata.core.logging.LogTag;
import net.evvotec.sipdata.core.logging.Logger;
import net.evvotec.sipdata.core.logging.LoggerFactory2;

public class ManageChatNameFragment extends BaseChatFragment implements ManageChatNameView {

    @BindView(R.id.chat_name)
    EditText mChatName;

    @BindView(R.id.provisional_contacts_title)
    TextView mProvisionalContactsTitle;

    @BindView(R.id.provisional_contacts)
    RecyclerView mProvisionalContacts;

    ChatNamePresenter presenterFactory;

    /**
     * No code in this class assigns presenter; injectComponent hands the fragment to
     * ChatScreenComponent.inject, and every back press, menu click and contact click dereferences
     * it.
     */
    ChatNamePresenterContract presenter;

    ChatRepository settingsStore;

    AppComponent contactsProvider;

    ChatInfoProvider navigator;
    private final Logger lazyHolder = LoggerFactory2.Companion.getLogger(LogChannel.MAIN, LogTag.Ui.Chat.INSTANCE);

    private ChatProvisionalContactsAdapter provisionalContactsAdapter;

    private MenuItem doneMenuItem;
    /**
     * Remembers the last value passed to setDoneEnabled, since the presenter may call it before
     * onPrepareOptionsMenu has created doneMenuItem.
     */
    private boolean doneEnabled;

    /**
     * A null or empty str leaves the fragment with no arguments at all, rather than a bundle
     * holding an empty "arg_chat_jid".
     */
    public static ManageChatNameFragment newInstance(String str) {
        ManageChatNameFragment manageChatNameFragment = new ManageChatNameFragment();
        if (StringUtils.isNotEmpty(str)) {
            Bundle bundle = new Bundle();
            bundle.putString("arg_chat_jid", str);
            manageChatNameFragment.setArguments(bundle);
        }
        return manageChatNameFragment;
    }

    @Override
    protected boolean injectComponent() {
        ChatScreenComponent chatScreenComponent = findComponent(ChatScreenComponent.class);
        if (chatScreenComponent == null) {
            // Returns false without injecting when no ChatScreenComponent is found, which leaves
            // presenter and the other dependencies unset.
            return false;
        }
        chatScreenComponent.inject(this);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press and leaves to the presenter what happens next.
        this.presenter.onBackPressed();
        return true;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        ButterKnife.bind(this, view);
        // Clicks on a provisional contact go straight to the presenter; the adapter also gets the
        // MVP delegate, contactsProvider and the contact source from getContactSource.
        this.provisionalContactsAdapter = new ChatProvisionalContactsAdapter(getMvpDelegate(),
                this.contactsProvider,
                getContactSource(),
                participant -> this.presenter.onProvisionalContactClicked(participant));
        this.mProvisionalContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mProvisionalContacts.setAdapter(this.provisionalContactsAdapter);
    }

    @Override
    public void resetChatName() {
        updateSearch(null, false);
    }

    @Override
    public void showProvisionalContacts(Collection<ChatParticipant> collection) {
        this.provisionalContactsAdapter.setContacts(collection);
    }

    @Override
    public void setDoneEnabled(boolean z) {
        this.doneEnabled = z;
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(z);
        }
    }

    @Override
    public void setProvisionalContactsVisible(boolean z) {
        // 0 and 8 are View.VISIBLE and View.GONE, and the list and its title are always shown or
        // hidden together.
        int i = z ? 0 : 8;
        this.mProvisionalContacts.setVisibility(i);
        this.mProvisionalContactsTitle.setVisibility(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        setInjectEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_manage_chat_name, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this.mChatName, false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Id 1 is the done item added in onPrepareOptionsMenu; any other item returns false and is
        // left to other handlers.
        if (menuItem.getItemId() != 1) {
            return false;
        }
        // The name is read from the field at click time, so the presenter receives whatever text
        // is typed at that moment.
        this.presenter.onDoneClicked(this.mChatName.getText().toString());
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.lazyHolder.trace((LogTag) null);
        super.onPrepareOptionsMenu(menu);
        if (getActivity() != null) {
            // Clearing first means each prepare replaces the item instead of adding a second one
            // with id 1; nothing is added while the fragment has no activity.
            menu.clear();
            this.doneMenuItem = menu.add(0, 1, 0, R.string.ab_label_done);
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the item in the action bar.
            this.doneMenuItem.setShowAsAction(2);
            this.doneMenuItem.setEnabled(this.doneEnabled);
        }
    }

    @Override
    public void showParticipantsCount(int i) {
        // The count is formatted into the chat_participants string, so a count of 3 is substituted
        // as the Integer 3.
        this.mProvisionalContactsTitle.setText(getString(R.string.chat_participants, Integer.valueOf(i)));
    }

    @Override
    public void setChatNameHint(String str) {
        this.mChatName.setHint(str);
    }

    @Override
    public void showErrorMessage(int i) {
        showMessage(getContext(), i, true, false, null);
    }

    @Override
    public void setChatName(String str) {
        // The text is set before observation starts, and str is passed to the presenter together
        // with the result of com.jakewharton.rxbinding.b.a.a for the field.
        this.mChatName.setText(str);
        this.presenter.observeChatName(com.jakewharton.rxbinding.b.a.a(this.mChatName), str);
    }

    @Override
    public void removeProvisionalContact(ChatParticipant chatParticipant) {
        // Removal is keyed by the participant's jid, not by object identity.
        this.provisionalContactsAdapter.removeContact(chatParticipant.jid);
    }

    @Override
    public void showSnackbar(int i) {
        String string = getResources().getString(i);
        MessageBar build = new MessageBar(string, -1);
        build.setAutoHide(true);
        build.show(getView());
    }
}
