/*
 * Shows channel search results in a list driven by FoundChannelsPresenter. initUi builds the
 * adapter, whose two callbacks forward opening or joining a channel to the presenter, and attaches
 * the inherited scroll listener. The presenter then calls showResult, setChannelJoined, showError
 * and the screen-start methods. The adapter is lateinit, so initUi must run before showResult or
 * setChannelJoined.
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
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentFoundChannelsBinding
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelAdapter
import net.evvotec.sip.ui.component.adapters.channels.search.FoundChannelsItemDecorator
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundChannelsView
import net.evvotec.sip.ui.mvp.views.channels.search.ISearchChannelsCallbacks

class FoundChannelsFragment : BaseChannelSearchFragment(R.layout.fragment_found_channels),
    IFoundChannelsView, ISearchChannelsCallbacks {

    private val binding by viewBinding(FragmentFoundChannelsBinding::bind)

    @InjectPresenter
    lateinit var foundChannelsPresenter: FoundChannelsPresenter

    private lateinit var adapter: FoundChannelAdapter
    /**
     * The layout manager is read from the binding on every access. It throws if the list has none
     * or if it is not a LinearLayoutManager.
     */
    override val layoutManager: LinearLayoutManager
        get() = binding.channelsList.layoutManager as? LinearLayoutManager
            ?: throw NullPointerException("LayoutManager is null or not LinearLayoutManager")

    @ProvidePresenter
    fun provideFoundChannelsPresenter() = FoundChannelsPresenter(
        getComponent(MainComponent::class.java),
        requireContext()
    )

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        adapter = FoundChannelAdapter(
            { item -> foundChannelsPresenter.openFoundChannel(item) },
            { item -> item.jid?.let { foundChannelsPresenter.joinChannel(it) } }
        )
        with(binding) {
            titleText.isVisible = true
            channelsList.adapter = adapter
            channelsList.itemAnimator = null
            channelsList.addItemDecoration(FoundChannelsItemDecorator(requireContext()))
            channelsList.addOnScrollListener(scrollListener)
        }
    }

    override fun showResult(channels: List<UiFoundChannelItem>, loadActive: Boolean, restoreScroll: Boolean) {
        // The empty text appears only when no load is active. With an empty list and loadActive
        // true, the title shows and the empty text is hidden. With loadActive false, the title is
        // hidden and the empty text shows.
        val showEmpty = channels.isEmpty() && !loadActive
        // Scroll restore runs in the commit callback, after the adapter has applied the new list,
        // so the saved position refers to the new items. Passing restoreScroll true resets the
        // saved position to 0 without scrolling.
        adapter.submitList(channels) { restoreScrollPosition(restoreScroll) }
        binding.titleText.isVisible = loadActive
        binding.emptyText.isVisible = showEmpty
    }

    override fun showError(messageRes: Int) {
        // The snackbar is shown only while the fragment has a view.
        view?.let { container ->
            SnackBarHelper(getString(messageRes), -1).show(container)
        }
    }

    override fun startChatScreen(userJid: String) {
        activity?.startActivity(ChatActivity.createIntent(requireContext(), userJid))
    }

    override fun startContactScreen(contactUri: Uri) {
        activity?.let { activity ->
            activity.startActivity(ContactCardActivity.createIntent(requireActivity(), contactUri))
        }
    }

    override fun setChannelJoined(jid: String, joined: Boolean) {
        adapter.setChannelJoined(jid, joined)
    }

    /**
     * Presence changes are ignored on this screen.
     */
    override fun updatePresence(item: UiFoundChannelItem.FoundChannel, presence: UiPresenceStatus) = Unit

    override fun showOlderResults() {
        // Pushes true into the presenter subscriber's channelSubject.
        foundChannelsPresenter.foundChannelsSubscriber.channelSubject.onNext(true)
    }

    companion object {
        const val TAG = "FoundChannelsFragment"

        @JvmStatic
        fun newInstance() = FoundChannelsFragment()
    }
}
