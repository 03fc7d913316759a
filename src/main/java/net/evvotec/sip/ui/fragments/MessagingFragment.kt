/*
 * Hosts the messaging section as a fragment with its own inner navigation stack, shown in a child
 * container. A Cicerone navigator bound to that container is attached on resume and removed on
 * pause, so router commands reach this fragment's child fragments only while it is resumed. After
 * each view creation the first resume rebuilds the root screen, and it may reopen the company SMS
 * recent screen. The presenter controls whether the channel search menu item is visible, and back
 * presses go to the child fragments first.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentMessagingBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.fragments.main.IActionModeCallback
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.mvp.views.IMessagingView
import net.evvotec.sip.ui.navigation.CustomSupportAppNavigator
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import javax.inject.Inject

class MessagingFragment : BaseFragment(R.layout.fragment_messaging), IMessagingView, MainSections.SectionTaggable {

    @InjectPresenter
    lateinit var presenter: MessagingFragmentPresenter

    private var callback: ICallback? = null
    /**
     * Kept apart from the menu item because the presenter may report availability before the menu
     * exists; onPrepareOptionsMenu applies it then.
     */
    private var isSearchOverChannelsActionAvailable = false
    private var searchOverChannelsMenuItem: MenuItem? = null
    private val binding by viewBinding(FragmentMessagingBinding::bind)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var messagingSmartRouter: MessagingSmartRouter

    @Inject
    lateinit var navigationHistory: MessagingNavigationHistory

    // Set up the inner navigation stack again once the view has been recreated
    private var restoreInnerFragmentOnResume = true

    /**
     * Created on the first onResume and bound to the child fragment manager and the container's
     * id, so inner screens are placed inside this fragment rather than in the activity.
     */
    private val navigator: AppNavigator by lazy {
        CustomSupportAppNavigator(
            requireActivity(),
            binding.fragmentContainer.id,
            childFragmentManager,
        )
    }

    override fun injectDependencies(): Boolean {
        val component = getComponent(MainComponent::class.java)
        return if (component != null) {
            component.injectMessagingFragment(this)
            true
        } else {
            false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_messaging_history, menu)
        setMenuItemIconTint(menu, R.id.search_over_channels, R.attr.whiteIconNeutralColor)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_over_channels) {
            callback?.onSearchOverChannelsClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @ProvidePresenter
    fun providePresenter(): MessagingFragmentPresenter {
        val component = getComponent(MainComponent::class.java)
        return MessagingFragmentPresenter(component)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Each child BaseFragment in turn may consume the press, stopping at the first that does; only
     * when none does is the base handling used.
     */
    override fun onBackPressed(): Boolean {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BaseFragment && fragment.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null when the context does not implement ICallback, and then search
        // item clicks do nothing.
        callback = try {
            context as? ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MessagesHistoryFragment.ICallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
        // True on first creation and again after onDestroyView, so the inner stack is rebuilt once
        // per view rather than on every resume.
        if (restoreInnerFragmentOnResume) {
            restoreInnerFragmentOnResume = false
            initRootScreen()
        }
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The item is kept so that later setSearchOverChannelActionAvailable calls can show or
        // hide it without invalidating the menu.
        searchOverChannelsMenuItem = menu.findItem(R.id.search_over_channels)
        searchOverChannelsMenuItem?.isVisible = isSearchOverChannelsActionAvailable
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onResume must rebuild the inner stack for the recreated view and its new
        // container.
        restoreInnerFragmentOnResume = true
    }

    override fun setSearchOverChannelActionAvailable(available: Boolean) {
        isSearchOverChannelsActionAvailable = available
        searchOverChannelsMenuItem?.isVisible = available
    }

    private fun initRootScreen() {
        // newRootScreen clears the inner stack and puts chat history at its base.
        messagingSmartRouter.router.newRootScreen(MessagingScreens.chatHistoryScreen())

        // If the stored history's current entry is the company SMS recent screen, it is reopened
        // above chat history. The nested screen listener is then told a nested screen is visible,
        // and the entry is pushed onto the history again.
        if (navigationHistory.current == "CompanySmsRecentFragment") {
            messagingSmartRouter.router.navigateTo(MessagingScreens.companySmsRecent())
            messagingSmartRouter.onNestedScreenVisibilityChanged?.invoke(true)
            navigationHistory.push("CompanySmsRecentFragment")
        }
    }

    interface ICallback : IActionModeCallback {
        fun onSearchOverChannelsClicked()
    }

    /**
     * Returns the same constant as TAG, which is how the main sections identify this fragment.
     */
    override fun sectionTag(): String = TAG

    companion object {
        const val TAG = "MessagingFragment"

        @JvmStatic
        fun newInstance(): Fragment {
            return MessagingFragment()
        }
    }
}
