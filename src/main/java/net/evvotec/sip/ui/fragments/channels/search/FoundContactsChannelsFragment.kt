/*
 * Shows search results for contacts and channels in a list and passes user actions to a Moxy
 * presenter, which calls back through the view interface. initUi creates the adapter and sets up
 * the list. After that the presenter pushes results, presence changes, errors and navigation
 * requests. The adapter is lateinit, so showResult and updatePresence must not run before initUi.
 */
package net.evvotec.sip.ui.fragments.channels.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import kotlin.Lazy
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentFoundContactsChannelsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelAdapter
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelsItemDecorator
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundContactsChannelsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class FoundContactsChannelsFragment : BaseChannelSearchFragment(R.layout.fragment_found_contacts_channels), IFoundContactsChannelsView {
    private lateinit var adapter: FoundChannelAdapter

    @InjectPresenter
    lateinit var foundContactsChannelsPresenter: FoundContactsChannelsPresenter

    private val binding by viewBinding(FragmentFoundContactsChannelsBinding::bind)

    private val logger: Lazy<ILogger> = lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Messaging.Search)

    /**
     * Read from the bound list on every access, so it works only while the view exists. Throws
     * NullPointerException if the list has no layout manager or one of another type.
     */
    override val layoutManager: LinearLayoutManager
        get() = binding.contactsList.layoutManager as? LinearLayoutManager
            ?: throw NullPointerException("LayoutManager is null or not LinearLayoutManager")

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Taps on a found item go to the presenter; the second callback is left empty.
        adapter = FoundChannelAdapter({ item ->
            foundContactsChannelsPresenter.onFoundChannelClicked(item)
        }, { })
        binding.apply {
            titleText.isVisible = true
            contactsList.adapter = adapter
            // With no item animator, presence updates and list replacements redraw in place
            // without change animations.
            contactsList.itemAnimator = null
            contactsList.addItemDecoration(FoundChannelsItemDecorator(requireContext()))
            // scrollListener is inherited from BaseChannelSearchFragment.
            contactsList.addOnScrollListener(scrollListener)
        }
    }

    override fun showError(messageResId: Int) {
        // The presenter can call this after the view is destroyed; the snackbar then is skipped.
        val rootView = view ?: return
        SnackBarHelper(getString(messageResId), Snackbar.LENGTH_SHORT).show(rootView)
    }

    override fun showResult(items: List<UiFoundChannelItem>, isTitleVisible: Boolean, shouldRestoreScroll: Boolean) {
        // The empty text shows only when there are no items and the title is hidden. For example,
        // no items with a visible title leaves the empty text hidden.
        val isEmpty = items.isEmpty() && !isTitleVisible
        // Scroll is restored in the commit callback, after the diff is applied, so the saved
        // position refers to the new list.
        adapter.submitList(items) {
            restoreScrollPosition(shouldRestoreScroll)
        }
        binding.titleText.isGone = !isTitleVisible
        binding.emptyText.isVisible = isEmpty
    }

    override fun startChatScreen(jid: String) {
        // activity is null once the fragment is detached, and navigation is then skipped.
        activity?.apply {
            startActivity(ChatActivity.createIntent(this, jid))
        }
    }

    override fun startContactScreen(contactUri: Uri) {
        activity?.apply {
            startActivity(ContactCardActivity.createIntent(requireActivity(), contactUri))
        }
    }

    override fun updatePresence(item: UiFoundChannelItem.FoundChannel, presence: UiPresenceStatus) {
        adapter.updateChannelPresence(item, presence)
    }

    @ProvidePresenter
    fun provideFoundContactsChannelsPresenter(): FoundContactsChannelsPresenter {
        // The presenter gets its dependencies from the MainComponent returned by getComponent.
        return FoundContactsChannelsPresenter(getComponent(MainComponent::class.java))
    }

    companion object {
        const val TAG = "FoundContactsChannelsFragment"

        @JvmStatic
        fun newInstance(): FoundContactsChannelsFragment {
            return FoundContactsChannelsFragment()
        }
    }
}
