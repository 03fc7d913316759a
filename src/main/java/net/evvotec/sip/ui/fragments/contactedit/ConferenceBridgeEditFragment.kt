/*
 * Edits or creates one conference bridge as a Moxy view: the presenter drives the screen through
 * the view interface, and user actions flow back as saveConferenceBridge calls carrying the four
 * field texts. A suggestion dropdown fills the number field, and a phone formatting watcher and a
 * code validator watcher are attached in onResume and removed in onPause. The save menu item's
 * enabled state can arrive before the menu exists, so it is kept in a flag and applied when the
 * menu is prepared. Saving can pass through a confirmation dialog whose tag, checked in
 * onConfirmed, triggers a second save with the last argument set to true.
 */
package net.evvotec.sip.ui.fragments.contactedit

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentConferenceBridgeEditBinding
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.BaseSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.ConferenceBridgeSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ConferenceBridgeSuggestionItemViewProvider
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ConferenceBridgeSuggestion
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter
import net.evvotec.sip.ui.mvp.views.contactedit.IConferenceBridgeEditView
import net.evvotec.sip.utils.ui.CodeValidatorTextWatcher
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class ConferenceBridgeEditFragment : BaseFragment(R.layout.fragment_conference_bridge_edit), IConferenceBridgeEditView, ConfirmationDialog.OnConfirmCallback {
    /**
     * Last value passed to setSaveBtnEnabled, kept so onPrepareOptionsMenu can apply it to a menu
     * inflated after the presenter decided.
     */
    private var isSaveMenuItemEnabled = false

    @InjectPresenter
    lateinit var presenter: ConferenceBridgeEditPresenter
    private val binding by viewBinding(FragmentConferenceBridgeEditBinding::bind)

    /**
     * Set on each onPrepareOptionsMenu so setSaveBtnEnabled can change the live item; null until
     * the menu has been prepared.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * Formats the number typed into dropdownInput; it is attached only between onResume and
     * onPause, and its stopFormatting flag is cleared on resume and by startNumberFormatting.
     */
    private val formatterTextWatcher = PhoneNumberFormattingTextWatcher(null, false)
    private val codeValidatorTextWatcher = CodeValidatorTextWatcher()
    private lateinit var bridgeSuggestionsAdapter: BaseSuggestionsAdapter<ConferenceBridgeSuggestion>

    /**
     * Fails with NullPointerException if getComponent returns null, so the presenter can only be
     * built while the component is available.
     */
    private val component: ContactComponent
        get() = getComponent(ContactComponent::class.java)!!

    override fun close() {
        activity?.finish()
    }

    override fun hideError() {
        binding.inputLayout.isErrorEnabled = false
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        bridgeSuggestionsAdapter = ConferenceBridgeSuggestionsAdapter(ConferenceBridgeSuggestionItemViewProvider())
        binding.dropdownInput.setAdapter(bridgeSuggestionsAdapter)
        binding.dropdownInput.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view1: View?, i: Int, l: Long -> this.onBridgeSuggestionSelected(adapterView, view1, i, l) }
        // Passes the text change streams of dropdownInput and nameInput, in that order.
        presenter.listenPhoneAndCodeFields(binding.dropdownInput.textChanges(), binding.nameInput.textChanges())
    }

    private fun onBridgeSuggestionSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // A null item leaves the fields untouched.
        val suggestion = bridgeSuggestionsAdapter.getItem(i) as ConferenceBridgeSuggestion?
        if (suggestion != null) {
            // These calls go through viewState, which forwards them to the attached view; the text
            // is set first so the cursor lands after the formatted number, and formatting is
            // switched back on last.
            presenter.viewState.setPhoneNumber(PhoneUtils.formatPhoneNumber(suggestion.number))
            presenter.viewState.moveCursorToEndOfNumber()
            presenter.viewState.startNumberFormatting()
        }

    }

    override fun moveCursorToEndOfNumber() {
        binding.dropdownInput.setSelection(binding.dropdownInput.length())
    }

    override fun onConfirmed(isChecked: Boolean, tag: String?, args: Bundle?) {
        // Only a checked result from the replace dialog's tag counts; it repeats the menu save but
        // passes true as the last argument, where onOptionsItemSelected passes false.
        if (isChecked && CONFIRM_REPLACE_CONFERENCE_BRIDGE_DIALOG_TAG == tag) {
            presenter.saveConferenceBridge(
                binding.pinInput.text.toString(),
                binding.dropdownInput.text.toString(),
                binding.nameInput.text.toString(),
                binding.numberInput.text.toString(),
                true
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_save) {
            // Fields are read in the same order setBridgeData fills them: pinInput, dropdownInput,
            // nameInput, numberInput.
            presenter.saveConferenceBridge(
                binding.pinInput.text.toString(),
                binding.dropdownInput.text.toString(),
                binding.nameInput.text.toString(),
                binding.numberInput.text.toString(),
                false
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the watchers here and adding them in onResume keeps each field at one instance
        // of each watcher across repeated pause and resume cycles.
        binding.dropdownInput.removeTextChangedListener(formatterTextWatcher)
        binding.nameInput.removeTextChangedListener(codeValidatorTextWatcher)
        binding.numberInput.removeTextChangedListener(codeValidatorTextWatcher)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing first stops items from piling up, since this runs again whenever the menu is
        // invalidated.
        menu.clear()
        val hostActivity = activity
        if (hostActivity != null) {
            hostActivity.menuInflater.inflate(R.menu.add_edit_menu, menu)

            val addItem = menu.findItem(R.id.menu_item_add)
            if (addItem != null) {
                addItem.isVisible = false
            }

            val saveItem = menu.findItem(R.id.menu_item_save)
            saveMenuItem = saveItem
            if (saveItem != null) {
                // Only the enabled state is restored here; the icon changes only in
                // setSaveBtnEnabled.
                saveItem.isEnabled = isSaveMenuItemEnabled
            }
        }

    }

    override fun onResume() {
        super.onResume()
        binding.dropdownInput.addTextChangedListener(formatterTextWatcher)
        // Formatting is switched back on at each resume, whatever state it was left in when
        // paused.
        formatterTextWatcher.stopFormatting = false
        binding.nameInput.addTextChangedListener(codeValidatorTextWatcher)
        binding.numberInput.addTextChangedListener(codeValidatorTextWatcher)
    }

    @ProvidePresenter
    fun provideConferenceBridgeEditPresenter(): ConferenceBridgeEditPresenter {
        // The keys match ARG_BRIDGE_URI and ARG_PHONE_NUMBER; with no arguments or a missing key,
        // the presenter gets null for that value.
        return ConferenceBridgeEditPresenter(
            component,
            arguments?.getParcelable("arg_bridge_uri"),
            arguments?.getString("arg_phone_number")
        )
    }

    override fun setBridgeData(name: String?, number: String?, code: String?, hostId: String?) {
        binding.pinInput.setText(name)
        binding.dropdownInput.setText(number)
        binding.nameInput.setText(code)
        binding.numberInput.setText(hostId)
    }

    override fun setBridgeTitle(title: String?) {
        setActivityTitle(title)
    }

    override fun setConferenceBridgeSuggestions(conferenceBridgeSuggestions: List<Any>?) {
        @Suppress("UNCHECKED_CAST")
        bridgeSuggestionsAdapter.setSuggestions(conferenceBridgeSuggestions as List<ConferenceBridgeSuggestion>)
    }

    override fun setNewBridgeTitle() {
        setActivityTitle(2132019127)
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        binding.dropdownInput.setText(phoneNumber)
    }

    override fun setSaveBtnEnabled(enabled: Boolean) {
        isSaveMenuItemEnabled = enabled
        val menuItem = saveMenuItem
        // Before the menu is prepared only the flag is stored, and onPrepareOptionsMenu applies it
        // later.
        if (menuItem != null) {
            menuItem.isEnabled = enabled
            menuItem.setIcon(if (enabled) 2131231880 else 2131231881)
        }

    }

    override fun showInvalidPhoneError() {
        binding.inputLayout.error = getString(2132017942)
    }

    override fun showReplaceConferenceBridgeConfirmationDialog() {
        val builder = ConfirmationDialog.Builder(this)
        // onConfirmed matches this tag before saving with the last argument set to true.
        builder.config.tag = CONFIRM_REPLACE_CONFERENCE_BRIDGE_DIALOG_TAG
        builder.setTitle(2132017610)
        builder.setMessage(2132017609)
        builder.setButtonResIds(2132017608, 2132018191)
        builder.show()
    }

    override fun showSavingProgressDialog() {
        // Shown only while attached to an activity; hiding passes null instead.
        activity?.let { setProgressShown(it, true) }
    }

    override fun startNumberFormatting() {
        formatterTextWatcher.stopFormatting = false
    }

    companion object {
        private const val ARG_BRIDGE_URI = "arg_bridge_uri"
        private const val ARG_PHONE_NUMBER = "arg_phone_number"
        private const val CONFIRM_REPLACE_CONFERENCE_BRIDGE_DIALOG_TAG = "ConfirmReplaceConferenceBridgeDialogTag"
        const val TAG = "ConferenceBridgeEditFragment"

        @JvmStatic
        fun newInstance(conferenceBridgeUri: Uri?, phoneNumber: String?): ConferenceBridgeEditFragment {
            return ConferenceBridgeEditFragment().also {
                it.arguments = Bundle().also { args ->
                    conferenceBridgeUri?.let { uri -> args.putParcelable(ARG_BRIDGE_URI, uri) }
                    phoneNumber?.let { number -> args.putString(ARG_PHONE_NUMBER, number) }
                }
            }
        }
    }
}
