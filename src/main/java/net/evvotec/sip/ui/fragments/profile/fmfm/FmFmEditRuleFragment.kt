/*
 * Hosts the screen that edits one follow-me rule: the user enters or picks a number or a contact,
 * sets a ring delay, and saves from the options menu. The presenter is built from the profile
 * component plus the rule type and optional index read from the fragment arguments. The presenter
 * drives the screen through the view interface methods, and user actions such as clicks and menu
 * taps are routed back to it. The type decides which of the two suggestion adapters `initUi`
 * creates, so suggestions of the other kind must never be pushed to this screen.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FmFmSettingsEditPhoneBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.BaseSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.FmFmRuleContactContactSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.UserPhonesSuggestionsAdapter
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ContactSuggestionItemViewProvider
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.FmFmRuleContactSuggestionHeaderViewProvider
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.UserPhoneSuggestionItemViewProvider
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ContactSuggestion
import net.evvotec.sip.ui.mvp.model.contact.suggestions.UserPhoneSuggestion
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmEditRuleView
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.time.TimeUtils

class FmFmEditRuleFragment : BaseFragment(R.layout.fm_fm_settings_edit_phone), IFmFmEditRuleView {

    @InjectPresenter
    lateinit var presenter: FmFmEditRulePresenter

    /**
     * Reads `component`, `type` and `ruleIndex` at creation time, so the arguments from
     * `newInstance` must already be attached, and `ARG_TYPE` must be present.
     */
    @ProvidePresenter
    fun provideFmFmEditRulePresenter() =
        FmFmEditRulePresenter(component, type, ruleIndex)

    /**
     * Looked up again on every access rather than cached, and may be null; `injectDependencies`
     * reports that case.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Only one of these two adapters is initialized, chosen by `type`. For a CONTACT rule, calling
     * `setUserPhoneSuggestions` would throw `UninitializedPropertyAccessException`, and the
     * reverse holds for other types.
     */
    private lateinit var userPhoneSuggestionAdapter: BaseSuggestionsAdapter<UserPhoneSuggestion>
    private lateinit var contactSuggestionAdapter: BaseSuggestionsAdapter<ContactSuggestion>

    private val binding by viewBinding(FmFmSettingsEditPhoneBinding::bind)

    /**
     * The label and its value are enabled or disabled together.
     */
    override fun setRingDurationEnabled(enabled: Boolean) {
        binding.valueText.isEnabled = enabled
        binding.titleText.isEnabled = enabled
    }

    override fun setRule(number: String, name: String) {
        binding.phoneInput.setNumber(number, name)
    }

    override fun setTitle(@StringRes title: Int) {
        setActivityTitle(title)
    }

    /**
     * Always returns true, so the back press is consumed here and navigation is left to the
     * presenter's transitions.
     */
    override fun onBackPressed(): Boolean {
        presenter.transitions.onBackClicked()
        return true
    }

    /**
     * Formatting uses the view's own context, so the text follows that context's resources.
     */
    override fun setRingDuration(durationSec: Long) {
        binding.valueText.text =
            TimeUtils.formatCallDuration(binding.valueText.context, durationSec)
    }

    override fun setUserPhoneSuggestions(userPhoneSuggestions: List<UserPhoneSuggestion>) {
        userPhoneSuggestionAdapter.setSuggestions(userPhoneSuggestions)
    }

    override fun setContactSuggestions(contactSuggestions: List<ContactSuggestion>) {
        contactSuggestionAdapter.setSuggestions(contactSuggestions)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The tap goes to the presenter, which may answer with `showRingDurationChooserDialog`.
        binding.valueText.setOnClickListener { presenter.onRingsDurationClicked() }
        binding.phoneInput.apply {
            // CONTACT is the only type with its own branch; every other type gets the phone-number
            // setup.
            when (type) {
                FmFmSettings.Rule.Type.CONTACT -> {
                    contactSuggestionAdapter = FmFmRuleContactContactSuggestionsAdapter(
                        ContactSuggestionItemViewProvider(),
                        @Suppress("UNCHECKED_CAST")
                        (listOf(FmFmRuleContactSuggestionHeaderViewProvider()) as List<ContactSuggestion>)
                    )
                    setInputMode(0)
                    setHint(R.string.hint_point_phone_or_name)
                    setAdapter(contactSuggestionAdapter)
                    // The `as?` cast ignores rows that are not a `ContactSuggestion`. The pick is
                    // sent through `presenter.viewState` rather than straight to this fragment.
                    setOnItemClickListener { _, _, position, _ ->
                        (contactSuggestionAdapter.getItem(position) as? ContactSuggestion)?.let { extension ->
                            presenter.viewState.setAutoAttendantRule(extension.extension, extension.name)
                        }
                    }
                }

                else -> {
                    userPhoneSuggestionAdapter = UserPhonesSuggestionsAdapter(
                        UserPhoneSuggestionItemViewProvider()
                    )
                    setInputMode(1)
                    setHint(R.string.message_enter_phone)
                    setAdapter(userPhoneSuggestionAdapter)
                    // A picked user phone has no separate name, so its number is passed as both
                    // the number and the display text.
                    setOnItemClickListener { _, _, position, _ ->
                        (userPhoneSuggestionAdapter.getItem(position) as? UserPhoneSuggestion)?.let { phone ->
                            presenter.viewState.setRule(phone.number, phone.number)
                        }
                    }
                }
            }
            requestFocus()
        }
    }

    /**
     * `showDialog` may yield null, and the safe cast then skips wiring the callback. The picked
     * value is converted back to seconds as a Long, while the initial value is narrowed with
     * `toInt()`.
     */
    override fun showRingDurationChooserDialog(durationSec: Long) {
        (showDialog(
            102,
            DurationPickerDialog.createArguments(
                R.string.title_ring_delay,
                durationSec.toInt(),
                1,
                3600
            )
        ) as DurationPickerDialog?)?.callback = DurationPickerDialog.ICallback { pickedValue ->
            presenter.updateRingDuration(pickedValue.toLong())
        }
    }

    /**
     * Returns null when the key is absent. `getInt` alone would return 0 in that case, so
     * `containsKey` is what separates "no index" from index 0; `newInstance` omits the key for a
     * null index.
     */
    private val ruleIndex: Int?
        get() {
            val args = arguments
            return if (args != null && args.containsKey(ARG_RULE_INDEX)) {
                args.getInt(ARG_RULE_INDEX)
            } else {
                null
            }
        }

    /**
     * Declared non-null, so a missing argument makes the cast throw instead of returning null.
     */
    private val type: FmFmSettings.Rule.Type
        get() = arguments?.getSerializable(ARG_TYPE) as FmFmSettings.Rule.Type

    /**
     * The menu is cleared and inflated again on every prepare; delete is hidden and save is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()

        activity?.let {
            it.menuInflater.inflate(R.menu.activity_profile_fmfm_rule_edit_menu, menu)

            val deleteMenuItem = menu.findItem(R.id.menu_delete)
            deleteMenuItem?.isVisible = false

            val saveMenuItem = menu.findItem(R.id.menu_save)
            saveMenuItem?.isVisible = true
        }
    }

    /**
     * The display text comes from a format string filled with the name and then the number.
     */
    override fun setAutoAttendantRule(number: String, name: String) {
        binding.phoneInput.setNumber(
            number,
            binding.phoneInput.resources.getString(
                R.string.message_auto_attendant_auto_phone,
                name,
                number
            )
        )
    }

    /**
     * Progress is shown only while the fragment is attached to an activity.
     */
    override fun showSavingProgressDialog() {
        activity?.let {
            setProgressShown(it, true)
        }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    /**
     * The toast is skipped when the fragment is detached.
     */
    override fun notifyRuleSavingFailed() {
        activity?.let {
            ToastExt.showToast(it, R.string.error_fmfm_saving_failed, Toast.LENGTH_LONG)
        }
    }

    /**
     * `stringId` is resolved against the input's context before it is shown as the field error.
     */
    override fun showRuleError(stringId: Int) {
        binding.phoneInput.setError(binding.phoneInput.context.getString(stringId))
    }

    /**
     * Injection counts as successful only when the profile component resolves.
     */
    override fun injectDependencies() = component != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that `onPrepareOptionsMenu` and `onOptionsItemSelected` are called for this
        // fragment.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_save -> {
            // Passes whatever number is currently in the input; the presenter decides whether it
            // is saved.
            presenter.onSaveBtnClicked(binding.phoneInput.number)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_RULE_INDEX = "rule_index"

        @JvmStatic
        fun newInstance(type: FmFmSettings.Rule.Type, index: Int?): FmFmEditRuleFragment {
            val fragment = FmFmEditRuleFragment()
            val args = Bundle()
            args.putSerializable(ARG_TYPE, type)
            index?.let {
                args.putInt(ARG_RULE_INDEX, index)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
