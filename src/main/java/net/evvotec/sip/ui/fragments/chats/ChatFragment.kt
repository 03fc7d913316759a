package net.evvotec.sip.ui.fragments.chats

import android.os.Bundle
import android.view.View
import com.bumptech.glide.RequestManager
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentChatBinding
import net.evvotec.sip.ui.fragments.BaseFragment

/**
 * The chat screen shown by ChatActivity, built from its callers: ChatScreenCreator makes it with
 * newInstance, ChatActivity passes a new chat jid and the search request to the shown instance,
 * and the user component injects the Glide request manager.
 */
class ChatFragment : BaseFragment(R.layout.fragment_chat) {

    lateinit var mGlideRequestManager: RequestManager

    private var binding: FragmentChatBinding? = null

    val chatJid: String?
        get() = arguments?.getString(ARG_CHAT_JID)

    override fun injectDependencies(): Boolean {
        val component = userComponent ?: return false
        component.injectChatFragment(this)
        return true
    }

    override fun initUi(contentView: View, savedInstanceState: Bundle?) {
        binding = FragmentChatBinding.bind(contentView)
        showChat()
        if (arguments?.getBoolean(ARG_ACTION_SEARCH, false) == true) {
            startSearch()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Called by ChatActivity when a new intent names a chat while this screen is shown. */
    fun onChatUpdated(chatJid: String?) {
        (arguments ?: Bundle().also { arguments = it }).putString(ARG_CHAT_JID, chatJid)
        showChat()
    }

    /** Shows the search list over the messages. */
    fun startSearch() {
        binding?.searchList?.visibility = View.VISIBLE
    }

    private fun showChat() {
        binding?.titleText?.text = chatJid
    }

    companion object {
        const val TAG = "ChatFragment"
        private const val ARG_CHAT_JID = "arg_chat_jid"
        private const val ARG_ACTION_SEARCH = "arg_action_search"

        @JvmStatic
        fun newInstance(chatJid: String?, openSearch: Boolean): ChatFragment =
            ChatFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHAT_JID, chatJid)
                    putBoolean(ARG_ACTION_SEARCH, openSearch)
                }
            }
    }
}
