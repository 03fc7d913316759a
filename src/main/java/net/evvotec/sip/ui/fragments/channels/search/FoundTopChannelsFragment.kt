/*
 * Shows the top channels found by a channel search as a list and hands user actions to an MVP
 * presenter. initUi builds the adapter so that taps open a channel or join it through the
 * presenter. The presenter then reports back through the view methods, which update the adapter,
 * the title and empty labels, or open the chat and contact screens. Because the adapter is
 * lateinit, these view methods need initUi to have run first.
 */
package net.evvotec.sip.ui.fragments.channels.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentFoundTopChannelsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelAdapter
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelsItemDecorator
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundTopChannelsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class FoundTopChannelsFragment : BaseChannelSearchFragment(R.layout.fragment_found_top_channels),
    IFoundTopChannelsView {

    @InjectPresenter
    lateinit var foundTopChannelsPresenter: FoundTopChannelsPresenter

    companion object {
        const val TAG = "FoundTopChannelsFragment"

        @JvmStatic
        fun newInstance() = FoundTopChannelsFragment()
    }

    @Inject
    lateinit var searchOverChannelsSections: SearchOverChannelsSections

    private val binding by viewBinding(FragmentFoundTopChannelsBinding::bind)
    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.View,
        AppFeature.User.Messaging.Search
    )

    private lateinit var adapter: FoundChannelAdapter

    /**
     * Throws whenever the list has no layout manager or has one of another kind, so the base class
     * can rely on linear positions.
     */
    override val layoutManager: LinearLayoutManager
        get() = binding.channelsList.layoutManager as? LinearLayoutManager
            ?: throw NullPointerException("LayoutManager is null or not LinearLayoutManager")

    /**
     * Returns true only when a MainComponent is found. Without one nothing is injected, and
     * searchOverChannelsSections stays unset.
     */
    override fun injectDependencies(): Boolean {
        val component = getComponent(MainComponent::class.java)
        component?.injectFoundTopChannelsFragment(this)

        return component != null
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The join callback is ignored for items whose jid is null.
        adapter = FoundChannelAdapter(
            { item -> foundTopChannelsPresenter.openFoundChannel(item) },
            { item -> item.jid?.let { foundTopChannelsPresenter.joinChannel(it) } }
        )

        binding.titleText.isVisible = true

        binding.channelsList.also {
            it.adapter = adapter
            // Turning off the item animator makes updates from setChannelJoined and updatePresence
            // redraw rows in place instead of animating them.
            it.itemAnimator = null
            it.addItemDecoration(FoundChannelsItemDecorator(requireContext()))
            it.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Reads searchOverChannelsSections, so injection must have filled that field before the
     * presenter is built.
     */
    @ProvidePresenter
    fun provideFoundTopChannelsPresenter() = FoundTopChannelsPresenter(
        getComponent(MainComponent::class.java),
        requireContext(),
        searchOverChannelsSections
    )

    override fun setChannelJoined(jid: String, joined: Boolean) {
        adapter.setChannelJoined(jid, joined)
    }

    override fun showError(resId: Int) {
        // The snackbar needs the fragment's view, so an error reported after the view is gone is
        // dropped.
        view?.let {
            SnackBarHelper(getString(resId), -1).showSnackbar(it)
        }
    }

    override fun showResult(
        list: List<UiFoundChannelItem>,
        hasMoreElements: Boolean,
        clearPrevious: Boolean
    ) {
        // The empty label appears only when nothing is left to load. An empty list with
        // hasMoreElements true keeps the label hidden and shows the title instead.
        val emptyListVisible = list.isEmpty() && !hasMoreElements
        // Scroll restoration waits for the submitted list to be applied, then receives
        // clearPrevious.
        adapter.submitList(list) { restoreScrollPosition(clearPrevious) }
        binding.titleText.isVisible = hasMoreElements
        binding.emptyText.isVisible = emptyListVisible
    }

    override fun showMembersSectionViewAll(show: Boolean) {
        val membersTitle = getString(R.string.found_channels_section_list_title)
        // If no header matches, indexOfFirst returns -1 and getOrNull yields null, so the method
        // returns early.
        val position = adapter.currentList.indexOfFirst {
            it is UiFoundChannelItem.Header && it.title == membersTitle
        }
        val header = adapter.currentList.getOrNull(position) as? UiFoundChannelItem.Header ?: return
        // A header that is scrolled off screen has no view holder, so the change is skipped for
        // it.
        val holder = binding.channelsList.findViewHolderForAdapterPosition(position)
            as? FoundChannelAdapter.ViewHolderHeader ?: return
        // The subtitle shows only when requested and when the header has a caption.
        holder.binding.subtitleText.isVisible = show && header.viewAllCaption != null
    }

    override fun startChatScreen(jid: String) {
        activity?.startActivity(ChatActivity.createIntent(requireContext(), jid))
    }

    override fun startContactScreen(contactUri: Uri) {
        activity?.let {
            it.startActivity(ContactCardActivity.createIntent(requireActivity(), contactUri))
        }
    }

    override fun updatePresence(item: UiFoundChannelItem.FoundChannel, presence: UiPresenceStatus) {
        adapter.updateChannelPresence(item, presence)
    }
}
