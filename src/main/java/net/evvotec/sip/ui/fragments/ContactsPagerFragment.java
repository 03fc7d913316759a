/*
 * Hosts the main tabbed screen: a pager of contacts, call history, optional chats and voicemail
 * pages, with a suggestions fragment on top, a floating action button, a mode bar and an options
 * menu with a presence icon. ContactsPresenter drives it through the ContactsView and ModeBarView
 * methods, and several actions are routed back through the presenter's view state rather than
 * applied directly. The inner adapter maps tab ids to pages, titles, icons and counter badges. The
 * fragment forwards back presses, titles, menu preparation and action-mode callbacks to whichever
 * page is current. Menu-dependent calls only take effect after onPrepareOptionsMenu has stored the
 * menu.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heapanalytics.android.internal.HeapInternal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.serverdata.ringscape.R;
import net.evvotec.sip.domain.model.voicemail.VoicemailInfo;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.ui.ManageChatActivity;
import net.evvotec.sip.ui.common.FragmentTabsAdapter;
import net.evvotec.sip.ui.mvp.model.status.PresenceState;
import net.evvotec.sip.ui.mvp.model.status.StatusDisplay;
import net.evvotec.sip.ui.mvp.presenters.CallStatesPresenter;
import net.evvotec.sip.ui.mvp.presenters.ContactsPresenter;
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter;
import net.evvotec.sip.ui.mvp.views.ContactsView;
import net.evvotec.sip.ui.mvp.views.ModeBarView;
import net.evvotec.sip.utils.system.AppHelper;
import net.evvotec.sip.ui.widgets.CounterView;
import net.evvotec.sip.ui.widgets.TabLayoutExt;
import net.evvotec.sip.ui.widgets.ViewPagerTunableSwipe;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonExt;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionConfig;
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingMenu;

public class ContactsPagerFragment extends BaseChatFragment implements ContactsView, ModeBarView, ViewPager.OnPageChangeListener {
    public static final String TAG = ContactsPagerFragment.class.getSimpleName();
    // Tab ids: 0 contacts, 1 history, 2 chats, 3 voicemail
    private static final int[] TABS_WITH_CHATS = {0, 1, 2, 3};
    /**
     * The chats page (id 2) is left out when chats are off, so pager positions no longer equal tab
     * ids: here id 3 sits at position 2.
     */
    private static final int[] TABS_WITHOUT_CHATS = {0, 1, 3};
    /**
     * Created once in initView and kept across view re-creation, so the tab set chosen then stays
     * until setTabsForMode replaces it.
     */
    private ContactsPagerAdapter mAdapter;
    /**
     * Stored by onPrepareOptionsMenu; while it is null, setRefreshEnabled,
     * setSettingsStatusVisible and the icon part of setPresenceStatus do nothing.
     */
    private Menu mMenu;

    @BindView
    ImageView mModeBarIcon;

    @BindView
    View mModeBarLayout;

    @BindView
    TextView mModeBarSubtitle;

    @BindView
    TextView mModeBarTitle;

    @BindView
    TextView mModeBarAction;

    @BindView
    FloatingActionButtonExt mFloatingButton;

    @BindView
    TabLayoutExt mTabLayout;

    @BindView
    ViewPagerTunableSwipe mViewPager;

    /**
     * Several methods use it without a null check; setStartFragment and the floating button
     * listener check for null, so setStartFragment may be called before it is set.
     */
    ContactsPresenter presenter;

    SuggestionsPresenter suggestionsPresenter;

    /**
     * Callbacks the hosting activity must implement; onOpenDialPad and onCloseRequested cast
     * getActivity() to this type, so any other activity makes them throw ClassCastException.
     */
    public interface ContactsPagerHost {
        void onBackRequested();

        void onOpenDialPad(View view);

        void onSearchRequested(String query);
    }

    private class ContactsPagerAdapter extends FragmentTabsAdapter {
        /**
         * Badge values and warning flag read by bindTabCounter; each setter below stores one value
         * and calls notifyDataSetChanged so the tab counters are rebound.
         */
        private int voicemailCount = 0;
        private int chatsCount = 0;
        private boolean voicemailWarning = false;

        ContactsPagerAdapter(FragmentManager frManager, int[] tabIds) {
            super(frManager, tabIds);
        }

        @Override
        protected void bindTabCounter(CounterView counterView, int tabId) {
            // Only the chats and voicemail tabs show counters: chats never use the warning style,
            // voicemail follows voicemailWarning, and every other tab hides its counter (8 is
            // View.GONE).
            if (tabId == 2) {
                bindCounter(counterView, chatsCount, false);
            } else if (tabId != 3) {
                counterView.setVisibility(8);
            } else {
                bindCounter(counterView, voicemailCount, voicemailWarning);
            }
        }

        @Override
        public Fragment createFragment(int tab) {
            if (tab == 0) {
                return new ContactsListFragment();
            }
            if (tab == 1) {
                return new HistoryFragment();
            }
            if (tab == 2) {
                return MessagesHistoryFragment.newInstance();
            }
            // An id outside 0 to 3 yields no fragment.
            if (tab != 3) {
                return null;
            }
            return new VoicemailFragment();
        }

        @Override
        public ViewPager getViewPager() {
            return mViewPager;
        }

        @Override
        public CharSequence getPageTitle(int pageId) {
            if (pageId == 0) {
                return getResourceText(R.string.tab_contacts);
            }
            if (pageId == 1) {
                return getResourceText(R.string.tab_history);
            }
            if (pageId == 2) {
                return getResourceText(R.string.tab_chats);
            }
            // Unknown ids get an empty title.
            if (pageId != 3) {
                return "";
            }
            return getResourceText(R.string.tab_voicemail);
        }

        void setChatsCount(int chatsCount) {
            this.chatsCount = chatsCount;
            notifyDataSetChanged();
        }

        void setVoicemailCount(int voicemailCount) {
            this.voicemailCount = voicemailCount;
            notifyDataSetChanged();
        }

        void setVoicemailWarning(boolean voicemailWarning) {
            this.voicemailWarning = voicemailWarning;
            notifyDataSetChanged();
        }

        /**
         * z picks the warning background and text colour instead of the blue tab style; the count
         * is set after the styling.
         */
        private void bindCounter(CounterView view, int count, boolean z) {
            Context context = view.getContext();
            view.setBackgroundResource(z ? R.drawable.tabs_counter_background_warning : R.drawable.tabs_counter_blue_background);
            view.setTextColor(context.getResources().getColor(z ? R.color.counter_text_color_warning : R.color.counter_text_color_tab, null));
            view.setCount(count);
        }

        @Override
        public int getPageIcon(int pageId) {
            if (pageId == 0) {
                return R.drawable.tab_icon_contact;
            }
            if (pageId == 1) {
                return R.drawable.tab_icon_call;
            }
            // Any id other than 0, 1 and 2 gets the voicemail icon, unknown ids included.
            if (pageId != 2) {
                return R.drawable.tab_icon_voicemail;
            }
            return R.drawable.tab_icon_chat;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while the view is active, and every child fragment receives
        // them, including the suggestions fragment and pages that did not start the request.
        if (isViewActive()) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle extras) {
        return inflater.inflate(R.layout.contacts_pager_fragment, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The suggestions fragment is added to top_fragment only when the child fragment manager
        // holds none under this tag, so a restored instance is reused instead of being added a
        // second time.
        if (((SuggestionsFragment) getChildFragmentManager().findFragmentByTag("SuggestionsPagerFragment")) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.b(R.id.top_fragment, new SuggestionsFragment(), "SuggestionsPagerFragment");
            fragmentTransaction.b();
        }
        // A start fragment passed through the arguments goes to the presenter and is then removed,
        // so a later initView on the same instance does not apply it again.
        if (getArguments() != null && getArguments().containsKey("arg_start_fragment")) {
            String startFragmentName = getArguments().getString("arg_start_fragment");
            getArguments().remove("arg_start_fragment");
            presenter.setStartFragment(startFragmentName);
        }
        // The tab set is fixed at first creation from isChatsEnabled: four tabs with chats, three
        // without.
        if (mAdapter == null) {
            mAdapter = new ContactsPagerAdapter(getChildFragmentManager(), presenter.isChatsEnabled() ? TABS_WITH_CHATS : TABS_WITHOUT_CHATS);
        }
        // With four tabs at most, keeping 3 pages on either side of the current one means pages
        // that are not shown keep their fragments once created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Registers this fragment as the pager's page-change listener through Heap's
        // instrumentation call; onPageSelected depends on it to report tab changes to the
        // presenter.
        HeapInternal.instrument_androidx_viewpager_widget_ViewPager_addOnPageChangeListener(mViewPager, this);
        // The click passes the menu's current open state along with the view; nothing happens if
        // no presenter is set.
        mFloatingButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onFloatingButtonClicked(v, mFloatingButton.isMenuOpened());
            }
        });
    }

    @Override
    public void onQueryChanged(String query) {
    }

    @Override
    public void onRefreshStateChanged(boolean onRefresh) {
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is converted to a tab id before reporting, since positions shift without
        // the chats tab; without chats, position 2 reports id 3.
        ContactsPagerAdapter contactsPagerAdapter = mAdapter;
        if (contactsPagerAdapter != null) {
            presenter.onTabSelected(contactsPagerAdapter.getTabId(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onOpenDialPad(View iAnimatorObject) {
        ContactsPagerHost host = (ContactsPagerHost) getActivity();
        if (host != null) {
            host.onOpenDialPad(iAnimatorObject);
        }
    }

    /**
     * Updates go through the presenter's view state rather than straight to the adapter; a usage
     * above 80 turns on the warning style of the voicemail counter, so 81 percent warns and 80
     * does not.
     */
    public void showVoicemailInfo(VoicemailInfo info) {
        ContactsPresenter contactsPresenter = presenter;
        ((ContactsView) contactsPresenter.getViewState()).setVoicemailCount(info.getCount());
        ((ContactsView) contactsPresenter.getViewState()).setTabsEnabled(info.getUsagePercent() > 80);
    }

    @Override
    public void setVoicemailTabBadge(int count) {
        // Writes the adapter's chats counter, which bindTabCounter shows on tab id 2.
        mAdapter.setChatsCount(count);
    }

    @Override
    public void setVoicemailCount(int count) {
        mAdapter.setVoicemailCount(count);
    }

    @Override
    public void setTabsEnabled(boolean isWarning) {
        // The flag only switches the voicemail counter between warning and normal styling.
        mAdapter.setVoicemailWarning(isWarning);
    }

    @Override
    public void setTabsForMode(boolean manageAccessMode) {
        // Replaces the tab set: true gives the four tabs including chats, false the three without.
        mAdapter.setTabs(manageAccessMode ? TABS_WITH_CHATS : TABS_WITHOUT_CHATS);
    }

    @Override
    public void refreshTabFragment(int tabId) {
        ViewGroup viewGroup = mViewPager;
        if (viewGroup != null) {
            // Posted to the pager's message queue so the lookup runs after pending pager work;
            // only a resumed page that implements RefreshableFragment is refreshed, and a missing
            // adapter or page is ignored.
            viewGroup.post(() -> {
                ContactsPagerAdapter contactsPagerAdapter = mAdapter;
                Fragment activeFragment = contactsPagerAdapter != null ? contactsPagerAdapter.findFragment(tabId) : null;
                if (activeFragment != null && activeFragment.isResumed() && (activeFragment instanceof RefreshableFragment)) {
                    ((RefreshableFragment) activeFragment).refresh();
                }
            });
        }
    }

    @Override
    public void showFloatingMenu(View view, List<FloatingMenu.Item> items) {
        // Every choice closes the menu first; position 0 opens the manage-chat screen, 1 asks the
        // host to go back, and any other position only closes the menu.
        mFloatingButton.showMenu(items, position -> {
            ContactsPresenter contactsPresenter = presenter;
            ((ContactsView) contactsPresenter.getViewState()).closeFloatingMenu();
            if (position == 0) {
                ((ContactsView) contactsPresenter.getViewState()).openManageChat();
            } else if (position == 1) {
                ((ContactsView) contactsPresenter.getViewState()).onCloseRequested();
            }
        });
    }

    @Override
    public void closeFloatingMenu() {
        mFloatingButton.closeMenu();
    }

    @Override
    public void setFloatingButtonVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, as in the other visibility setters here.
        mFloatingButton.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setFloatingAction(FloatingActionConfig config) {
        mFloatingButton.setConfig(config);
    }

    @Override
    public void setTabLayoutVisible(boolean visible) {
        mTabLayout.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setPagerSwipeEnabled(boolean isSwipeEnabled) {
        mViewPager.setSwipeEnabled(isSwipeEnabled);
    }

    @Override
    public void showModeBar(StatusDisplay statusDisplay) {
        // Without a context nothing changes and the bar keeps its previous state; an action text
        // resource of -1 hides the action label.
        Context context = getContext();
        if (context != null) {
            mModeBarIcon.setImageResource(statusDisplay.getIconRes());
            HeapInternal.suppress_android_widget_TextView_setText(mModeBarTitle, statusDisplay.getTitle(context));
            HeapInternal.suppress_android_widget_TextView_setText(mModeBarSubtitle, statusDisplay.getSubtitle());
            if (statusDisplay.getActionTextRes() == -1) {
                mModeBarAction.setVisibility(8);
            } else {
                HeapInternal.suppress_android_widget_TextView_setText(mModeBarAction, statusDisplay.getActionTextRes());
                mModeBarAction.setVisibility(0);
            }
            mModeBarLayout.setBackgroundResource(statusDisplay.getBackgroundRes());
            mModeBarLayout.setVisibility(0);
        }
    }

    /**
     * Before the presenter exists the name is stored in the arguments, where initView picks it up
     * and hands it over; with no arguments either, it is dropped.
     */
    public void setStartFragment(String startFragmentName) {
        ContactsPresenter contactsPresenter = presenter;
        if (contactsPresenter != null) {
            contactsPresenter.setStartFragment(startFragmentName);
        } else if (getArguments() != null) {
            getArguments().putString("arg_start_fragment", startFragmentName);
        }
    }

    @Override
    public void setModeBarAction(ContactsPresenter.ModeBarAction action) {
        // NO_ACTION removes the click listener; any other action is handed to the presenter on
        // click together with the activity, and clicks are ignored once the fragment has no
        // activity.
        if (action == ContactsPresenter.ModeBarAction.NO_ACTION) {
            mModeBarLayout.setOnClickListener(null);
        } else {
            mModeBarLayout.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    presenter.onModeBarClicked(activity, action);
                }
            });
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        Menu menu = mMenu;
        // Does nothing until the menu has been prepared, or when the menu lacks this item.
        MenuItem menuItem = menu != null ? menu.findItem(R.id.action_refresh_in_autotests) : null;
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    @Override
    public void selectTab(int tabId) {
        ViewGroup viewGroup = mViewPager;
        if (viewGroup != null) {
            // Posted so it runs after pending pager work; the pager moves only when the current
            // tab id differs, mapping the id back to its position, and -1 is used as the position
            // when the adapter has no pager.
            viewGroup.post(() -> {
                ContactsPagerAdapter contactsPagerAdapter = mAdapter;
                ViewPager viewPager = contactsPagerAdapter.getViewPager();
                // Switch pages only when another tab is currently shown
                if (contactsPagerAdapter.getTabId(viewPager != null ? viewPager.getCurrentItem() : -1) != tabId) {
                    mViewPager.setCurrentItem(contactsPagerAdapter.getPosition(tabId));
                }
            });
        }
    }

    /**
     * Locking hides the tab strip and floating button and stops swiping; unlocking restores all
     * three, each through the presenter's view state.
     */
    public void setControlsLocked(boolean isControlsLocked) {
        ContactsPresenter contactsPresenter = presenter;
        boolean z = !isControlsLocked;
        ((ContactsView) contactsPresenter.getViewState()).setTabLayoutVisible(z);
        ((ContactsView) contactsPresenter.getViewState()).setFloatingButtonVisible(z);
        ((ContactsView) contactsPresenter.getViewState()).setPagerSwipeEnabled(z);
    }

    @Override
    public void hideModeBar() {
        mModeBarLayout.setVisibility(8);
    }

    @Override
    public void setPresenceStatus(PresenceState presenceState, String statusMessage) {
        Menu menu = mMenu;
        // The icon lives in the settings item's action view; the presenter is told of the new
        // state even when the menu or the icon is not there.
        MenuItem menuItem = menu != null ? menu.findItem(R.id.action_settings) : null;
        if (menuItem != null) {
            ImageView menuStatusImage = null;
            if (menuItem.getActionView() != null) {
                menuStatusImage = menuItem.getActionView().findViewById(R.id.menu_status);
            }
            if (menuStatusImage != null) {
                // Status icon by presence state position
                int iconRes;
                // Ordinals 0 to 2 and any above 11 get the offline icon; the content description
                // always comes from the state's own description resource.
                switch (presenceState.ordinal()) {
                    case 3:
                    case 4:
                        iconRes = R.drawable.ic_setting_status_do_not_disturb;
                        break;
                    case 5:
                    case 6:
                        iconRes = R.drawable.ic_setting_status_on_call;
                        break;
                    case 7:
                    case 9:
                        iconRes = R.drawable.ic_setting_status_busy;
                        break;
                    case 8:
                        iconRes = R.drawable.ic_setting_status_on_break;
                        break;
                    case 10:
                        iconRes = R.drawable.ic_setting_status_available;
                        break;
                    case 11:
                        iconRes = R.drawable.ic_setting_status_away;
                        break;
                    default:
                        iconRes = R.drawable.ic_setting_status_offline;
                        break;
                }
                menuStatusImage.setImageResource(iconRes);
                menuStatusImage.setContentDescription(menuStatusImage.getResources().getString(presenceState.getDescriptionRes()));
            }
        }
        presenter.onPresenceStateChanged(presenceState);
    }

    @Override
    public void setSettingsStatusVisible(boolean statusVisible) {
        Menu menu = mMenu;
        MenuItem menuItem = menu != null ? menu.findItem(R.id.action_settings) : null;
        if (menuItem != null) {
            // Uses the same settings action view icon as setPresenceStatus and only toggles it
            // between visible and gone.
            ImageView statusImage = menuItem.getActionView() != null ? (ImageView) menuItem.getActionView().findViewById(R.id.menu_status) : null;
            if (statusImage != null) {
                statusImage.setVisibility(statusVisible ? 0 : 8);
            }
        }
    }

    public void updateCallStates(List<CallState> callsWithStates) {
        // Acts only when the first tab's fragment exists and is a ContactsListFragment; the states
        // go to that page's CallStatesPresenter, and an unset presenter there raises Kotlin's
        // uninitialized-property exception.
        Fragment fragment = mAdapter != null ? mAdapter.findFragment(0) : null;
        if (fragment instanceof ContactsListFragment) {
            ContactsListFragment contactsListFragment = (ContactsListFragment) fragment;
            if (contactsListFragment != null) {
                Intrinsics.b(callsWithStates, "statesOfCalls");
                CallStatesPresenter callStatesPresenter = contactsListFragment.mPresenter;
                if (callStatesPresenter != null) {
                    callStatesPresenter.setCallStates(callsWithStates);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                }
            } else {
                throw null;
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Activity activity = getActivity();
        if (activity != null) {
            // The menu is rebuilt on every prepare, and each item with an action view gets a
            // listener forwarding to the activity's onOptionsItemSelected, since clicks on an
            // action view do not reach that method by themselves.
            menu.clear();
            activity.getMenuInflater().inflate(R.menu.options, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                View menuItemView = menuItem != null ? menuItem.getActionView() : null;
                if (menuItemView != null) {
                    menuItemView.setOnClickListener(view -> activity.onOptionsItemSelected(menuItem));
                }
            }
            // Stored before the presenter callbacks so that view methods called from them, such as
            // setRefreshEnabled, can find the items; the current page then applies its own menu
            // changes last.
            mMenu = menu;
            presenter.onOptionsMenuPrepared();
            suggestionsPresenter.onMenuPrepared();
            Fragment currentFragment = mAdapter != null ? mAdapter.getCurrentFragment() : null;
            if (currentFragment != null) {
                currentFragment.onPrepareOptionsMenu(menu);
            }
        }
    }

    @Override
    public String getTitle() {
        ContactsPagerAdapter contactsPagerAdapter = mAdapter;
        Fragment currentFragment = contactsPagerAdapter != null ? contactsPagerAdapter.getCurrentFragment() : null;
        // Uses the current page's title when it is a BaseChatFragment, otherwise the base title.
        return currentFragment instanceof BaseChatFragment ? ((BaseChatFragment) currentFragment).getTitle() : super.getTitle();
    }

    @Override
    public boolean onBackPressed() {
        // An open floating menu takes the back press first; otherwise the current page decides,
        // and a page that is not a BaseChatFragment leaves it unhandled.
        if (mFloatingButton != null && mFloatingButton.closeMenu()) {
            return true;
        }
        ContactsPagerAdapter contactsPagerAdapter = mAdapter;
        Fragment currentFragment = contactsPagerAdapter != null ? contactsPagerAdapter.getCurrentFragment() : null;
        return (currentFragment instanceof BaseChatFragment) && ((BaseChatFragment) currentFragment).onBackPressed();
    }

    @Override
    public void onCloseRequested() {
        ContactsPagerHost host = (ContactsPagerHost) getActivity();
        if (host != null) {
            host.onBackRequested();
        }
    }

    @Override
    public void openManageChat() {
        Context context = getContext();
        // Skipped when the fragment is detached.
        if (context != null) {
            startActivity(ManageChatActivity.createIntent(context, null));
        }
    }

    @Override
    public void setSearchQuery(String query) {
        // The query goes to the suggestions presenter, not to ContactsPresenter.
        suggestionsPresenter.setQuery(query);
    }

    @Override
    public void openAppSettings() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppHelper.openAppSettings(activity);
        }
    }

    @Override
    public boolean onCreateActionMode(androidx.fragment.app.b source, int code) {
        // Action-mode callbacks go to the current page when it is a BaseChatFragment and return
        // false otherwise; the two methods below follow the same rule.
        Fragment currentFragment = mAdapter != null ? mAdapter.getCurrentFragment() : null;
        return (currentFragment instanceof BaseChatFragment) && ((BaseChatFragment) currentFragment).onCreateActionMode(source, code);
    }

    @Override
    public boolean onPrepareActionMode(androidx.fragment.app.b source, int code) {
        Fragment currentFragment = mAdapter != null ? mAdapter.getCurrentFragment() : null;
        return (currentFragment instanceof BaseChatFragment) && ((BaseChatFragment) currentFragment).onPrepareActionMode(source, code);
    }

    @Override
    public boolean onActionItemClicked(androidx.fragment.app.b source, int code) {
        Fragment currentFragment = mAdapter != null ? mAdapter.getCurrentFragment() : null;
        return (currentFragment instanceof BaseChatFragment) && ((BaseChatFragment) currentFragment).onActionItemClicked(source, code);
    }
}
