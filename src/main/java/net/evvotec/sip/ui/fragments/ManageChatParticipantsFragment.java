/*
 * Shows a screen for choosing chat participants: a search field with a result list, a horizontal
 * strip of provisional contacts and one action-bar item that applies the choice. The presenter
 * drives the fragment through the ManageChatParticipantsView methods and gets the search text
 * stream from initView. It also receives clicks on results, on provisional avatars and on the
 * apply item. Dependencies come from ChatScreenComponent in injectComponent. The apply item's
 * title and enabled state are kept in titleResId and doneEnabled so that onPrepareOptionsMenu can
 * rebuild the item whenever the menu is recreated.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import net.evvotec.sip.ui.adapters.chat.ChatProvisionalContactsAvatarsAdapter;
import net.evvotec.sip.ui.adapters.chat.ChatSearchContactsAdapter;
import net.evvotec.sip.ui.mvp.factories.chat.ChatParticipantsPresenterFactory;
import net.evvotec.sip.ui.mvp.navigation.screens.chat.ChatInfoProvider;
import net.evvotec.sip.ui.mvp.presenters.ManageChatParticipantsPresenterContract;
import net.evvotec.sip.ui.mvp.views.ManageChatParticipantsView;
import net.evvotec.sip.ui.widgets.MessageBar;
import net.evvotec.sip.utils.ui.VisibilityAnimator;
import net.evvotec.sip.utils.ui.KeyboardUtils;
import net.evvotec.sipdata.core.logging.LogChannel;
import net.evvotec.sipdata.core.logging.LogTag;
import net.evvotec.sipdata.core.logging.Logger;
import net.evvotec.sipdata.core.logging.LoggerFactory2;

public class ManageChatParticipantsFragment extends BaseChatFragment implements ManageChatParticipantsView {

    @BindView(R.id.search)
    EditText mSearch;

    @BindView(R.id.search_layout)
    View mSearchLayout;

    @BindView(R.id.contacts)
    RecyclerView mContacts;

    @BindView(R.id.provisional_contacts)
    RecyclerView mProvisionalContacts;

    ChatParticipantsPresenterFactory presenterFactory;

    /**
     * No code in this class assigns presenter; it must be set through ChatScreenComponent.inject
     * before initView runs, because initView calls observeSearch on it.
     */
    ManageChatParticipantsPresenterContract presenter;

    ChatRepository settingsStore;

    AppComponent contactsProvider;

    ChatInfoProvider navigator;

    private ChatProvisionalContactsAvatarsAdapter provisionalContactsAdapter;
    private ChatSearchContactsAdapter searchContactsAdapter;

    private MenuItem doneMenuItem;
    private boolean doneEnabled;

    private final Logger lazyHolder = LoggerFactory2.Companion.getLogger(LogChannel.MAIN, LogTag.Ui.Chat.INSTANCE);
    /**
     * The default title of the apply item until setDoneTitle replaces it; it is read each time the
     * menu is rebuilt.
     */
    private int titleResId = R.string.ab_label_apply;

    /**
     * z2 chooses the argument key: with z2 true the jid is stored under "arg_source_chat_jid",
     * otherwise under "arg_chat_jid". A null or empty jid leaves the fragment with no arguments.
     */
    public static ManageChatParticipantsFragment newInstance(String str, boolean z2) {
        ManageChatParticipantsFragment manageChatParticipantsFragment = new ManageChatParticipantsFragment();
        if (StringUtils.isNotEmpty(str)) {
            Bundle bundle = new Bundle();
            bundle.putString(z2 ? "arg_source_chat_jid" : "arg_chat_jid", str);
            manageChatParticipantsFragment.setArguments(bundle);
        }
        return manageChatParticipantsFragment;
    }

    @Override
    protected boolean injectComponent() {
        ChatScreenComponent chatScreenComponent = findComponent(ChatScreenComponent.class);
        if (chatScreenComponent == null) {
            // Without a ChatScreenComponent nothing is injected and false is returned, so
            // presenter and contactsProvider stay unset.
            return false;
        }
        chatScreenComponent.inject(this);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        this.presenter.onBackPressed();
        return true;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        this.lazyHolder.trace((LogTag) null);
        ButterKnife.bind(this, view);
        this.provisionalContactsAdapter = new ChatProvisionalContactsAvatarsAdapter(
                getMvpDelegate(),
                this.contactsProvider,
                participant -> this.presenter.onProvisionalContactClicked(participant));
        // 0 is LinearLayoutManager.HORIZONTAL, which lays the provisional avatars out in a row;
        // the search results below use the default vertical layout.
        this.mProvisionalContacts.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.mProvisionalContacts.setAdapter(this.provisionalContactsAdapter);
        this.searchContactsAdapter = new ChatSearchContactsAdapter(
                getMvpDelegate(),
                this.contactsProvider,
                getContactSource(),
                participant -> this.presenter.onContactClicked(participant));
        this.mContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mContacts.setAdapter(this.searchContactsAdapter);
        // Both adapters exist before the presenter starts observing the field, so results it
        // pushes back through showSearchResults find searchContactsAdapter already set.
        this.presenter.observeSearch(com.jakewharton.rxbinding.b.a.a(this.mSearch));
    }

    @Override
    public void addParticipants(Collection<String> collection) {
        this.lazyHolder.trace((LogTag) null);
        this.searchContactsAdapter.addParticipants(collection);
    }

    @Override
    public void removeParticipants(Collection<String> collection) {
        this.lazyHolder.trace((LogTag) null);
        this.searchContactsAdapter.removeParticipants(collection);
    }

    @Override
    public void setTitle(int i) {
        Activity activity = getActivity();
        if (activity != null) {
            // Skipped while the fragment is detached, because getActivity() then returns null.
            activity.setTitle(i);
        }
    }

    @Override
    public void showSearchResults(Collection<ChatParticipant> collection) {
        this.lazyHolder.trace((LogTag) null);
        this.searchContactsAdapter.setContacts(collection);
    }

    @Override
    public void setDoneTitle(int i) {
        this.lazyHolder.trace((LogTag) null);
        // Stored so that a menu built later still gets this title; an item that already exists is
        // renamed at once.
        this.titleResId = i;
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(i);
        }
    }

    @Override
    public void setContactsListVisible(boolean z2) {
        this.lazyHolder.trace((LogTag) null);
        int i = z2 ? 0 : 8;
        // Animates only on an actual change. For z2 true, i is 0 (View.VISIBLE); if the
        // provisional list is already visible nothing happens, so repeated calls do not restart
        // the animation.
        if (this.mProvisionalContacts.getVisibility() != i) {
            VisibilityAnimator.animate(this.mProvisionalContacts, this.mSearchLayout, this.mContacts, z2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        setInjectEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_manage_chat_participants, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this.mSearch, false, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Id 1 is the apply item created in onPrepareOptionsMenu; other items return false and are
        // left to other handlers.
        if (menuItem.getItemId() != 1) {
            return false;
        }
        this.presenter.onApplyClicked();
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.lazyHolder.trace((LogTag) null);
        super.onPrepareOptionsMenu(menu);
        if (getActivity() != null) {
            // Clearing first replaces the single id-1 item on every prepare. Its title and enabled
            // state come from titleResId and doneEnabled, which hold the presenter's latest values
            // even if those arrived before the menu existed.
            menu.clear();
            this.doneMenuItem = menu.add(0, 1, 0, this.titleResId);
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
            this.doneMenuItem.setShowAsAction(2);
            this.doneMenuItem.setEnabled(this.doneEnabled);
        }
    }

    @Override
    public void addProvisionalContact(ChatParticipant chatParticipant) {
        this.lazyHolder.trace((LogTag) null);
        this.provisionalContactsAdapter.addContact(chatParticipant);
    }

    @Override
    public void setProvisionalContacts(Collection<ChatParticipant> collection) {
        this.lazyHolder.trace((LogTag) null);
        this.provisionalContactsAdapter.setContacts(collection);
    }

    @Override
    public void clearSearch() {
        updateSearch(null, false);
    }

    @Override
    public void setDoneEnabled(boolean z2) {
        this.lazyHolder.trace((LogTag) null);
        this.doneEnabled = z2;
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(z2);
        }
    }

    @Override
    public void showErrorMessage(int i) {
        showMessage(getContext(), i, true, false, null);
    }

    @Override
    public void clearSearchText() {
        EditText editText = this.mSearch;
        // mSearch becomes null once this fragment's view binding is unbound, and the call is then
        // ignored.
        if (editText != null) {
            editText.setText((CharSequence) null);
        }
    }

    @Override
    public void setContactSelected(ChatParticipant chatParticipant, boolean z2) {
        this.lazyHolder.trace((LogTag) null);
        // The search adapter keys selection by the participant's jid.
        this.searchContactsAdapter.setContactSelected(chatParticipant.jid, z2);
    }

    @Override
    public void removeProvisionalContact(ChatParticipant chatParticipant) {
        this.lazyHolder.trace((LogTag) null);
        // Removal from the avatar strip is keyed by jid.
        this.provisionalContactsAdapter.removeContact(chatParticipant.jid);
    }

    @Override
    public void showSnackbar(int i) {
        // The message is resolved from a string resource id and shown over the fragment's root
        // view with auto-hide turned on.
        String string = getResources().getString(i);
        MessageBar build = new MessageBar(string, -1);
        build.setAutoHide(true);
        build.show(getView());
    }
}
