/*
 * Lets the user forward a set of voicemails to recipients entered as tokens in a completion view.
 * The voicemails travel from newInstance through the fragment arguments into the presenter built
 * in provideForwardVoicemailPresenter. An inner listener passes the completion view's token
 * events, errors and search patterns to the presenter, which replies through the view interface
 * methods. The send menu item is rebuilt on each menu preparation from isSendMenuItemEnabled, so
 * setSendBtnEnabled only updates that flag and invalidates the menu. Before sending, the typed
 * text is compared with the presenter's last recorded input, and a completion pass is forced when
 * they differ.
 */
package net.evvotec.sip.ui.fragments.fwdvoicemail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import com.tokenautocomplete.TokenCompleteTextView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentForwardVoicemailBinding
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.BaseSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.ContactTokenSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.fwdvoicemail.ForwardedVoicemailsAdapter
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.completionview.BaseTokenCompletionView
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.model.fwdvoicemail.ForwardedVoicemail
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter
import net.evvotec.sip.ui.mvp.views.fwdvoicemail.IForwardVoicemailView
import net.evvotec.sip.utils.extensions.colorize
import net.evvotec.sip.utils.ui.ToastExt

class ForwardVoicemailFragment :
    BaseFragment(R.layout.fragment_forward_voicemail),
    IForwardVoicemailView {

    companion object {

        private const val ARG_VOICEMAILS = "voicemails"
        const val TAG = "ForwardVoicemailFragment"
        private const val MENU_ITEM_ID_SEND = 1
        /**
         * Space, comma and semicolon are the characters handed to setSplitChar for the recipients
         * view.
         */
        @Suppress("SpellCheckingInspection")
        private val splitChars = charArrayOf(' ', ',', ';')

        @JvmStatic
        fun newInstance(voicemails: Array<Voicemail>): ForwardVoicemailFragment {
            val fragment = ForwardVoicemailFragment()
            val args: Bundle = Bundle()
            // Stored as a parcelable array and read back, with filtering, when the presenter is
            // provided.
            args.putParcelableArray(ARG_VOICEMAILS, voicemails)
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: ForwardVoicemailPresenter

    private val binding: FragmentForwardVoicemailBinding by viewBinding(FragmentForwardVoicemailBinding::bind)
    private lateinit var tokensListAdapter: BaseSuggestionsAdapter<ContactTokenSuggestion>
    private var sendMenuItem: MenuItem? = null
    /**
     * Kept apart from sendMenuItem because onPrepareOptionsMenu clears the menu and creates a new
     * item each time, which replaces that reference.
     */
    private var isSendMenuItemEnabled = false
    /**
     * A single instance serves as the token listener, the error listener and the suggestions
     * adapter's search pattern listener.
     */
    private val completionViewEventsListener = CompletionViewEventsListener()
    private lateinit var forwardedVoicemailsAdapter: ForwardedVoicemailsAdapter

    @ProvidePresenter
    fun provideForwardVoicemailPresenter(): ForwardVoicemailPresenter {
        // Entries that are not voicemails are skipped
        val voicemails: Array<Voicemail> =
            arguments?.getParcelableArray(ARG_VOICEMAILS)?.mapNotNull {
                it as? Voicemail
            }?.toTypedArray() ?: emptyArray()
        // If the arguments or the array are missing, the presenter still gets built, with an empty
        // array.
        return ForwardVoicemailPresenter(
            getComponent(ForwardVoicemailComponent::class.java),
            voicemails
        )
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupCompletionView()
        // Starts with no rows. setForwardedVoicemails later swaps in the whole array.
        forwardedVoicemailsAdapter = ForwardedVoicemailsAdapter().apply {
            voicemails = arrayOf()
        }
        binding.resultsList.layoutManager = LinearLayoutManager(context)
        binding.resultsList.adapter = forwardedVoicemailsAdapter
    }

    private fun setupCompletionView() {
        tokensListAdapter = ContactTokenSuggestionsAdapter(completionViewEventsListener)
        binding.recipientsView.apply {
            setAdapter(tokensListAdapter)
            setTokenListener(completionViewEventsListener)
            setErrorListener(completionViewEventsListener)
            shouldDetectSeparators = false
            shouldCheckTokenFormat = true
            shouldIgnoreTextChanges = false
            setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)
            setDeletionStyle(BaseTokenCompletionView.TokenDeleteStyle.Clear)
            setSplitChar(splitChars)
            presenter.observeInputField(this.textChanges())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks below are never invoked and no send item appears.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.fwd_to_header)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // requireContext would throw while the fragment is detached, so the menu is left unchanged
        // then.
        if (activity != null) {
            // Clearing first stops repeated preparations from stacking duplicate send items.
            menu.clear()
            sendMenuItem = menu.add(Menu.NONE, MENU_ITEM_ID_SEND, 0, R.string.send_btn)
            sendMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            sendMenuItem?.isEnabled = isSendMenuItemEnabled
            val menuItemText = getString(R.string.send_btn)
            // The title colour comes from a theme attribute that follows the flag. Enabled uses
            // colorAccent, and disabled uses menuItemDisabledColor.
            val accentColor = ContextUtils.resolveColorAttr(
                requireContext(),
                if (isSendMenuItemEnabled) {
                    R.attr.colorAccent
                } else {
                    R.attr.menuItemDisabledColor
                }
            )
            sendMenuItem?.title = menuItemText.colorize(accentColor)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_ITEM_ID_SEND) {
            val inputText = binding.recipientsView.text.toString()
            if (presenter.lastInput.trim() != inputText.trim()) {
                presenter.viewState.tryCompleteInputTextAndSendAgain()
            } else {
                presenter.sendForwardedVoicemails()
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
        // Only the send item gets here, and it reports the event as consumed.
        return true
    }

    override fun setSuggestedTokens(contactTokenSuggestion: List<ContactTokenSuggestion>) {
        tokensListAdapter.setSuggestions(contactTokenSuggestion)
    }

    override fun setSendBtnEnabled(isEnabled: Boolean) {
        isSendMenuItemEnabled = isEnabled
        // The flag takes effect only when the menu is prepared again.
        invalidateOptionsMenu()
    }

    override fun tuneCompletionView(threshold: Int, tokenLimit: Int) {
        // Sets the number of typed characters needed before suggestions appear, as on an
        // AutoCompleteTextView.
        binding.recipientsView.threshold = threshold
        binding.recipientsView.setTokenLimit(tokenLimit)
    }

    override fun setForwardedVoicemails(voicemails: Array<ForwardedVoicemail>) {
        forwardedVoicemailsAdapter.voicemails = voicemails
        // The whole list is redrawn, not individual rows.
        forwardedVoicemailsAdapter.notifyDataSetChanged()
    }

    override fun showInputValidationError() {
        binding.inputLayout.error = getString(R.string.invalid_email)
    }

    override fun showTokenLimitReachedError() {
        binding.inputLayout.error = getString(R.string.token_limit_reached_error)
    }

    override fun showSendingProgressDialog() {
        setProgressShown(
            activity,
            R.string.fwd_sending_message,
            true,
            false,
            null
        )
    }

    override fun hideSendingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun injectDependencies(): Boolean {
        return getComponent(ForwardVoicemailComponent::class.java) != null
    }

    override fun hideInputError() {
        binding.inputLayout.error = null
        // Clearing the text alone would leave the error area enabled, so it is switched off as
        // well.
        binding.inputLayout.isErrorEnabled = false
    }

    override fun tryCompleteInputTextAndSendAgain() {
        // Completion can add a token, or it can report an invalid token, which sets the input
        // error. Sending goes ahead only when no error is showing afterwards.
        binding.recipientsView.performCompletion()
        if (binding.inputLayout.error == null) {
            presenter.sendForwardedVoicemails()
        }
    }

    override fun notifyVoicemailSentSuccessfully(count: Int) {
        activity?.let {
            // The plural form is picked by count, so forwarding 1 voicemail and forwarding 3 can
            // use different wording.
            ToastExt.showToastText(it, resources.getQuantityString(R.plurals.fwd_msg_success, count), 1)
        }
    }

    override fun notifyVoicemailSendingFailed(count: Int) {
        activity?.let {
            ToastExt.showToastText(it, resources.getQuantityString(R.plurals.fwd_msg_error, count), 1)
        }
    }

    override fun close() {
        finish()
    }

    /**
     * It is an inner class so that it can reach binding and presenter.
     */
    inner class CompletionViewEventsListener :
        TokenCompleteTextView.TokenListener<ContactTokenSuggestion>,
        BaseSuggestionsAdapter.ISearchPatternChangeListener,
        BaseTokenCompletionView.IErrorListener {

        /**
         * The current text is stored as lastInput so that a later send sees matching input and
         * skips the extra completion pass.
         */
        override fun onTokenAdded(contactTokenSuggestion: ContactTokenSuggestion) {
            val input = binding.recipientsView.text.toString()
            presenter.selectedTokens.add(contactTokenSuggestion)
            presenter.lastInput = input
            presenter.viewState.setSendBtnEnabled(true)
        }

        /**
         * The send button is disabled only when the last selected token is gone.
         */
        override fun onTokenRemoved(contactTokenSuggestion: ContactTokenSuggestion) {
            val input = binding.recipientsView.text.toString()
            val selectedTokens = presenter.selectedTokens
            selectedTokens.remove(contactTokenSuggestion)
            presenter.lastInput = input
            if (selectedTokens.isEmpty()) {
                presenter.viewState.setSendBtnEnabled(false)
            }
        }

        /**
         * Ignored tokens are neither recorded nor able to enable sending.
         */
        override fun onTokenIgnored(contactTokenSuggestion: ContactTokenSuggestion) = Unit

        /**
         * The error goes through the presenter's view state, not through direct calls on the
         * fragment.
         */
        override fun onInvalidToken() {
            presenter.viewState.showInputValidationError()
        }

        override fun onTokenLimitReached() {
            presenter.viewState.showTokenLimitReachedError()
        }

        /**
         * The adapter's current pattern goes to the presenter.
         */
        override fun onSearchPatternChanged(pattern: String) {
            presenter.onSearchStringChanged(pattern)
        }

    }
}
