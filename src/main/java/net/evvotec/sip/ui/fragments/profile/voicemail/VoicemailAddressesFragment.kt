/*
 * Shows an editor where the user picks voicemail addresses as tokens in an autocomplete field and
 * confirms them with a Done menu action. The fragment mostly relays events: the inner listener
 * passes token additions, removals, invalid input, limit hits and search changes to the presenter.
 * The presenter answers through the view interface to tune the field, show errors, fill
 * suggestions, enable Done and show saving progress. setupCompletionView must run before
 * suggestions arrive, because it creates the adapter that setSuggestedTokens writes to.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import com.tokenautocomplete.TokenCompleteTextView
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentVoicemailAddressesBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.BaseSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.ContactTokenSuggestionsAdapter
import net.evvotec.sip.ui.component.widgets.completionview.BaseTokenCompletionView
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactTokenSuggestion
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailAddressesView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sip.utils.ui.ToastExt

class VoicemailAddressesFragment : BaseFragment(R.layout.fragment_voicemail_addresses),
    IVoicemailAddressesView {

    @InjectPresenter
    lateinit var presenter: VoicemailAddressesPresenter

    private val binding by viewBinding(FragmentVoicemailAddressesBinding::bind)
    /**
     * Assigned only in setupCompletionView, which runs from initUi; calling setSuggestedTokens
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var tokensListAdapter: BaseSuggestionsAdapter<ContactTokenSuggestion>
    /**
     * Null until onPrepareOptionsMenu inflates the menu, so setDoneBtnEnabled must tolerate its
     * absence.
     */
    private var doneMenuItem: MenuItem? = null
    /**
     * Holds the latest enabled state from the presenter so that each fresh inflation of the menu
     * can reapply it.
     */
    private var isDoneMenuItemEnabled = false
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    override fun injectDependencies(): Boolean {
        // Injection counts as successful only when a ProfileComponent is found; the presenter
        // factory reads the same getter.
        return component != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called and the
        // Done item never appears.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setupCompletionView()
    }

    private fun setupCompletionView() {
        // One listener object serves the adapter's search-pattern callbacks as well as the field's
        // token and error callbacks.
        tokensListAdapter = ContactTokenSuggestionsAdapter(completionViewEventsListener)
        binding.addressCompletionView.apply {
            setAdapter(tokensListAdapter)
            setTokenListener(completionViewEventsListener)
            setErrorListener(completionViewEventsListener)
            setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)
            setDeletionStyle(BaseTokenCompletionView.TokenDeleteStyle.Clear)
            // Typing a space, comma or semicolon ends the current token.
            setSplitChar(splitChars)
            shouldDetectSeparators = false
            shouldCheckTokenFormat = true
            shouldIgnoreTextChanges = false
        }
        // The presenter receives the field's raw text-change stream and handles it itself.
        presenter.listenInputField(binding.addressCompletionView.textChanges())
    }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.voicemail_detected_addresses_title)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        UIUtils.toggleKeyboard(view, false, false)
    }

    override fun showSavingProgressDialog() {
        val activity: Activity? = getActivity()
        setProgressShown(
            activity,
            R.string.progress_indicator_saving,
            true
        ) { presenter.doneObserver.disposeQuietly() }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun tuneCompletionView(tokenThreshold: Int, tokenLimit: Int) {
        binding.addressCompletionView.apply {
            // Standard AutoCompleteTextView threshold: the number of typed characters needed
            // before suggestions drop down.
            threshold = tokenThreshold
            setTokenLimit(tokenLimit)
        }
    }

    override fun showInputValidationError() {
        binding.inputLayout.apply {
            error = getString(R.string.make_call_autocomplete_wrong_input_error)
        }
    }

    override fun hideInputError() {
        binding.inputLayout.apply {
            error = null
            // Setting the error to null alone does not disable the error state; disabling it as
            // well turns the error display off completely.
            isErrorEnabled = false
        }
    }

    override fun showTokenLimitReachedError() {
        binding.inputLayout.apply {
            error = getString(R.string.contact_completion_view_max_contacts_reached_error)
        }
    }

    override fun setDoneBtnEnabled(enabled: Boolean) {
        // Cached even when no menu exists yet, so a later onPrepareOptionsMenu can use it.
        isDoneMenuItemEnabled = enabled
        doneMenuItem?.apply { isEnabled = enabled }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        getActivity()?.apply {
            // Clearing first keeps repeated preparations from adding a second Done item.
            menu.clear()
            menuInflater.inflate(R.menu.menu_done, menu)
            doneMenuItem = menu.findItem(R.id.action_done)?.apply { isEnabled = isDoneMenuItemEnabled }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            presenter.onDoneBtnClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        presenter.screenTransitions.onBackClicked()
        // Always consumes back, leaving navigation to the presenter's screen transitions.
        return true
    }

    override fun setSuggestedTokens(contactTokenSuggestion: List<ContactTokenSuggestion?>) {
        // Null entries are dropped, so [a, null, b] reaches the adapter as [a, b].
        tokensListAdapter.setSuggestions(contactTokenSuggestion.filterNotNull())
    }

    override fun addTokensToCompletionView(contactTokenSuggestion: Array<ContactTokenSuggestion>) {
        for (suggestion in contactTokenSuggestion) {
            // Tokens are inserted synchronously, in array order.
            binding.addressCompletionView.addObjectSync(suggestion)
        }
    }

    override fun notifySettingsSavingFailed() {
        ToastExt.showToast(getActivity(), R.string.default_error_message, Toast.LENGTH_LONG)
    }

    @ProvidePresenter
    fun provideVoicemailAddressesPresenter(): VoicemailAddressesPresenter {
        // The component may be null here; it is passed to the presenter unchanged.
        return VoicemailAddressesPresenter(component)
    }

    /**
     * Although it is declared near the end, this is initialized at construction, before initUi
     * uses it.
     */
    private val completionViewEventsListener = CompletionViewEventsListener()

    inner class CompletionViewEventsListener :
        TokenCompleteTextView.TokenListener<ContactTokenSuggestion>,
        BaseSuggestionsAdapter.ISearchPatternChangeListener,
        BaseTokenCompletionView.IErrorListener {
        override fun onTokenAdded(contactTokenSuggestion: ContactTokenSuggestion) {
            // Reads the field text after the token has been inserted and stores it as the search
            // string before checkIfAddressesChanged runs.
            val inputFieldText = binding.addressCompletionView.text.toString()
            presenter.selectedSuggestions.add(contactTokenSuggestion)
            presenter.searchString = inputFieldText
            presenter.checkIfAddressesChanged()
        }

        override fun onTokenRemoved(contactTokenSuggestion: ContactTokenSuggestion) {
            val inputFieldText = binding.addressCompletionView.text.toString()
            // Removes the matching suggestion from the presenter's selection, then repeats the
            // change check so the presenter can react.
            presenter.selectedSuggestions.remove(contactTokenSuggestion)
            presenter.searchString = inputFieldText
            presenter.checkIfAddressesChanged()
        }

        // Ignored tokens leave the selection and the search string unchanged.
        override fun onTokenIgnored(contactTokenSuggestion: ContactTokenSuggestion) = Unit

        override fun onInvalidToken() {
            // Routed through the presenter's view state rather than calling this fragment
            // directly.
            presenter.viewState.showInputValidationError()
        }

        override fun onTokenLimitReached() {
            presenter.viewState.showTokenLimitReachedError()
        }

        override fun onSearchPatternChanged(pattern: String) {
            // Each new search pattern from the adapter is handed to the presenter.
            presenter.onSearchStringChanged(pattern)
        }
    }

    companion object {
        private val splitChars = charArrayOf(' ', ',', ';')

        @JvmStatic
        fun newInstance(): VoicemailAddressesFragment {
            return VoicemailAddressesFragment()
        }
    }
}
