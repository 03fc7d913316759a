/*
 * Shows an editor form for a personal contact and forwards every edit to a presenter that drives
 * it through the IPersonalContactEditView callbacks. The presenter is built from the optional
 * contact Uri and phone number stored in the fragment arguments by newInstance. It then pushes
 * field values into the set* methods, which fill the reused field layouts and hand each field's
 * text-change stream back to it, keyed by data type and index. User actions such as add, remove,
 * phone type, save and delete go back to the presenter, and deletion first passes through a
 * confirmation dialog whose result returns in onConfirmed.
 */
package net.evvotec.sip.ui.fragments.contactedit

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentContactEditBinding
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.ui.component.adapters.contacts.PhoneTypesChooserAdapter
import net.evvotec.sip.ui.component.widgets.PopupItemClickListener
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter
import net.evvotec.sip.ui.mvp.views.contactedit.IPersonalContactEditView
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class PersonalContactEditFragment : BaseFragment(R.layout.fragment_contact_edit),
    IPersonalContactEditView, ConfirmationDialog.OnConfirmCallback {

    /**
     * Bound lazily to the fragment's root view, so it is only usable between view creation and
     * destruction.
     */
    private val binding by viewBinding(FragmentContactEditBinding::bind)

    @InjectPresenter
    lateinit var presenter: PersonalContactEditPresenter

    /**
     * The presenter library calls this to build the presenter. A missing argument reads back as
     * null, because newInstance leaves out null values.
     */
    @ProvidePresenter
    fun providePersonalContactEditPresenter(): PersonalContactEditPresenter {
        return PersonalContactEditPresenter(
            component,
            arguments?.getParcelable<Uri>(ARG_URI),
            arguments?.getString(ARG_NUMBER)
        )
    }

    private val component
        get() = getComponent(ContactComponent::class.java)

    /**
     * Kept so setSaveBtnEnabled can update the item after the menu has been prepared. It stays
     * null until onPrepareOptionsMenu runs.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Remembers the requested enabled state so a menu prepared later starts in the right state,
     * since the presenter may call setSaveBtnEnabled before the menu exists.
     */
    private var isSaveMenuItemEnabled = false

    /**
     * Set up view components
     */
    private fun initUi() {
        binding.addOther.setOnClickListener {
            presenter.run {
                // The flag is set and visibility refreshed before the focus request, because a
                // view that is still hidden cannot take focus.
                isOtherFieldsShown = true
                updateFieldsVisibility()
                viewState.requestOtherFieldFocus()
            }
        }
        binding.hintText.setOnClickListener { presenter.addField(EditedPersonalContact.DataType.PHONE) }
        binding.titleText.setOnClickListener { presenter.addField(EditedPersonalContact.DataType.EMAIL) }
        binding.deleteContact.setOnClickListener {
            presenter.run {
                val uri = contactUri
                if (uri != null) {
                    // Only ordinals 1 and 2 lead to a confirmation dialog. Any other contact type,
                    // or a null Uri, makes the button do nothing.
                    when (ContactUri.getContactType(uri).ordinal) {
                        1 -> viewState.requestPersonalContactDeletionConfirmation()
                        2 -> viewState.requestConferenceBridgeDeletionConfirmation()
                    }
                }
            }
        }
    }

    //region IPersonalContactEditView implementation
    override fun setUrl(url: String?) {
        // setupEditorField returns null when the item view is absent, in which case no text stream
        // is registered for the field.
        setupEditorField(binding.eighthItem.root, R.drawable.ic_link, url, R.string.field_label_url, InputType.TYPE_TEXT_VARIATION_URI)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.URL, 0)
        }
    }

    override fun setNote(note: String?) {
        setupEditorField(binding.fifthItem.root, R.drawable.ic_note, note, R.string.field_label_note, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.NOTE, 0)
        }
    }

    override fun setJob(job: String?) {
        setupEditorField(binding.fourthItem.root, NO_ICON_ID, job, R.string.field_label_job, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.JOB, 0)
        }
    }

    override fun setCompany(company: String?) {
        setupEditorField(binding.secondItem.root, R.drawable.ic_company, company, R.string.field_label_company, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.COMPANY, 0)
        }
    }

    override fun setEmails(texts: List<String>) {
        // Each email child gets its text, a stream keyed by its index and a visible delete button.
        // Removal is addressed by index, so a list rebuilt after a removal rebinds indices from
        // zero.
        binding.firstExpandable.setChildren(texts.size) { child, index ->
            setupEditorField(child as ViewGroup, R.drawable.ic_email, texts[index], R.string.field_label_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                ?.let { presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.EMAIL, index) }
            child.findViewById<View>(R.id.delete_field_button).run {
                visibility = View.VISIBLE
                setOnClickListener { presenter.removeField(EditedPersonalContact.DataType.EMAIL, index, null) }
            }
        }
    }

    override fun setPhones(phones: List<Pair<String, EditedPersonalContact.DataFieldType?>>) {
        binding.secondExpandable.setChildren(phones.size) { child, index ->
            // The formatting watcher is attached to the field only while its text changes are observed
            val editText = child.findViewById<EditText>(R.id.field_input)
            // Unlike the other fields, the phone stream is registered before setupEditorField
            // writes the text.
            val watcher = PhoneNumberFormattingTextWatcher({}, false)
            val textChangeObservable = editText.textChanges()
                .doOnSubscribe { editText.addTextChangedListener(watcher) }
                .doOnDispose { editText.removeTextChangedListener(watcher) }
            presenter.listenTextField(textChangeObservable, EditedPersonalContact.DataType.PHONE, index)
            setupEditorField(
                child as ViewGroup,
                R.drawable.ic_phone,
                phones[index].first,
                if (index == 0) R.string.field_label_phone else R.string.field_label_other_phone,
                InputType.TYPE_CLASS_PHONE
            )

            child.findViewById<View>(R.id.delete_field_button).run {
                // With a single phone the delete button is hidden, so the list can never be
                // emptied from here. For example, two phones show two delete buttons and one phone
                // shows none.
                visibility = if (phones.size <= 1) View.GONE else View.VISIBLE
                setOnClickListener {
                    // The list is built from the phone strings passed into setPhones, not read
                    // from the edit texts at click time.
                    presenter.removeField(EditedPersonalContact.DataType.PHONE, index, ArrayList(phones.map { it.first }))
                }
            }

            /*
             * Binding phone type dropdown
             */
            child.findViewById<TextView>(R.id.phoneTypeText).run {
                // A null phone type leaves the label empty.
                text = phones[index].second?.getLabel(context)
                setOnClickListener {
                    presenter.viewState.showPhoneTypeChooserDialog(index)
                }
            }
        }
    }

    override fun setDisplayName(displayName: String?) {
        setupEditorField(binding.thirdItem.root, R.drawable.ic_human, displayName, R.string.field_label_display_name, InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.DISPLAY_NAME, 0)
        }
    }

    override fun setPhoneticLastName(lastName: String?) {
        setupEditorField(binding.seventhItem.root, NO_ICON_ID, lastName, R.string.field_label_phonetic_last_name, InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.PHONETIC_LAST_NAME, 0)
        }
    }

    override fun setPhoneticFirstName(firstName: String?) {
        setupEditorField(binding.sixthItem.root, NO_ICON_ID, firstName, R.string.field_label_phonetic_first_name, InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.PHONETIC_FIRST_NAME, 0)
        }
    }

    override fun setLocation(location: String?) {
        setupEditorField(binding.firstItem.root, R.drawable.ic_location, location, R.string.field_label_location, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)?.let {
            presenter.listenTextField(it.textChanges(), EditedPersonalContact.DataType.LOCATION, 0)
        }
    }

    /**
     * Returns the field's EditText, or null when itemParent is null. An icon id equal to
     * NO_ICON_ID keeps whatever icon the layout already has. The label doubles as hint and content
     * description.
     */
    private fun setupEditorField(itemParent: ViewGroup?, resId: Int, text: String?, labelId: Int, inputType: Int): TextView? {
        return itemParent?.run {
            val textView = findViewById<EditText>(R.id.field_input)
            if (resId != NO_ICON_ID) findViewById<ImageView>(R.id.field_icon).setImageResource(resId)
            textView.apply {
                setText(text)
                setHint(labelId)
                setInputType(inputType)
                contentDescription = this@PersonalContactEditFragment.resources.getString(labelId)
            }
        }
    }

    /**
     * Both phonetic name rows always share one visibility.
     */
    override fun setPhoneticFieldsVisible(isVisible: Boolean) {
        binding.seventhItem.root.isVisible = isVisible
        binding.sixthItem.root.isVisible = isVisible
    }

    override fun closeEditor() {
        finish()
    }

    override fun closeContactEditor() {
        finish()
    }

    /**
     * Does nothing when fieldIndex has no child or the child has no phone type label.
     */
    override fun showPhoneTypeChooserDialog(fieldIndex: Int) {
        binding.secondExpandable.getChildAt(fieldIndex)?.findViewById<TextView>(R.id.phoneTypeText)?.let {
            val context = it.context
            // Labels follow enum declaration order, and the click handler maps a position back
            // through values()[position]. The adapter must therefore keep that order.
            val phoneTypes = EditedPersonalContact.DataFieldType.values().map { type -> type.getLabel(context) }
            val adapter = PhoneTypesChooserAdapter(
                context,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                phoneTypes
            )

            val itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                it.text = adapter.getItem(position)
                // Updates the shown label and the matching phone field's type. An index beyond the
                // contact's phone fields is ignored by getOrNull, and nothing is stored if there
                // is no edited contact.
                presenter.editedContact?.let { contact ->
                    contact.phoneFields().getOrNull(fieldIndex)?.type = EditedPersonalContact.DataFieldType.values()[position]
                }
            }
            ListPopupWindow(it.context).apply {
                setAdapter(adapter)

                // Popup width fits the widest item of the adapter
                val measureContext = it.context
                // UNSPECIFIED specs let each row report its natural width rather than one limited
                // by a parent.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                var maxWidth = 0
                var itemType = 0
                var measureParent: FrameLayout? = null
                var itemView: View? = null
                for (position in 0 until adapter.count) {
                    val viewType = adapter.getItemViewType(position)
                    // A recycled row is reused only for the same view type. A change of type drops
                    // it so the adapter inflates a fresh row.
                    if (viewType != itemType) {
                        itemView = null
                        itemType = viewType
                    }
                    // One throwaway parent is created lazily and shared for all measurements.
                    if (measureParent == null) {
                        measureParent = FrameLayout(measureContext)
                    }
                    itemView = adapter.getView(position, itemView, measureParent)
                    itemView.measure(widthMeasureSpec, heightMeasureSpec)
                    val measuredWidth = itemView.measuredWidth
                    if (measuredWidth > maxWidth) {
                        maxWidth = measuredWidth
                    }
                }
                // For example, rows measuring 120, 180 and 150 px give a content width of 180 px.
                // An empty adapter gives 0.
                setContentWidth(maxWidth)

                anchorView = it
                setOnItemClickListener(PopupItemClickListener(this, itemClickListener))
                show()
            }
        }
    }

    override fun setDeleteButtonVisibility(isVisible: Boolean) {
        binding.deleteContact.isVisible = isVisible
    }

    override fun setTitle(@StringRes titleResId: Int) {
        setActivityTitle(titleResId)
    }

    override fun requestConferenceBridgeDeletionConfirmation() {
        showContactDeletionConfirmationDialog(R.string.personal_contact_deletion_confirmation_description_text)
    }

    override fun requestPersonalContactDeletionConfirmation() {
        showContactDeletionConfirmationDialog(R.string.contact_deletion_confirmation_description_text)
    }

    /**
     * Every deletion dialog shares one tag, so onConfirmed can recognise the result whichever
     * message was shown.
     */
    private fun showContactDeletionConfirmationDialog(@StringRes messageResId: Int) {
        ConfirmationDialog.Builder(this).apply {
            config.tag = CONFIRM_CONTACT_DELETION_DIALOG_TAG
            setButtonResIds(R.string.contact_deletion_text, R.string.button_text_cancel)
            setMessage(messageResId)
            show()
        }
    }

    override fun requestOtherFieldFocus() {
        // Focuses the input of the first child of otherFields. It is silently skipped if there is
        // no such child or input.
        binding.otherFields.getChildAt(0)?.let {
            it.findViewById<EditText>(R.id.field_input)
        }?.requestFocus()
    }

    override fun requestEmailFieldFocus(index: Int) {
        // An index with no child is silently ignored.
        binding.firstExpandable.getChildAt(index)?.let {
            it.findViewById<EditText>(R.id.field_input)
        }?.requestFocus()
    }

    override fun requestPhoneFieldFocus(index: Int) {
        binding.secondExpandable.getChildAt(index)?.let {
            it.findViewById<EditText>(R.id.field_input)
        }?.requestFocus()
    }

    override fun setOtherFieldsVisible(isVisible: Boolean) {
        // The add button and the extra fields block are always shown in turn, never together.
        binding.otherFields.isVisible = isVisible
        binding.addOther.isVisible = !isVisible
    }

    override fun setSaveBtnEnabled(isEnabled: Boolean) {
        isSaveMenuItemEnabled = isEnabled
        saveMenuItem?.isEnabled = isEnabled
    }

    override fun showSavingProgressDialog() {
        // Skipped when the fragment is detached, so no dialog appears.
        activity?.also { setProgressShown(it, R.string.progress_title_contact_is_being_saved, true, null) }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun notifyContactCreationFailed() {
        activity?.also { ToastExt.showToast(it, R.string.unable_to_create_contact, Toast.LENGTH_SHORT) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                presenter.saveContact()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared before inflating so repeated preparations do not duplicate items.
        // The delete entry of the shared menu is hidden because deletion goes through the in-form
        // button instead.
        menu.clear()
        activity?.run {
            menuInflater.inflate(R.menu.menu_contact_save, menu)
            menu.findItem(R.id.menu_delete)?.isVisible = false
            // Re-captured on every preparation, so it always points at the item currently in the
            // menu.
            saveMenuItem = menu.findItem(R.id.menu_save)?.apply {
                isEnabled = isSaveMenuItemEnabled
            }
        }
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        initUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        // Without this the fragment is not asked to prepare the menu, so the save item would never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onConfirmed(isConfirmed: Boolean, tag: String?, extras: Bundle?) {
        // A cancelled dialog, or a confirmed one with another tag, does nothing.
        if (isConfirmed) {
            when (tag) {
                CONFIRM_CONTACT_DELETION_DIALOG_TAG -> presenter.deleteContact()
            }
        }
    }

    companion object {
        const val TAG = "PersonalContactEditFragment"
        private const val ARG_URI = "arg_uri"
        private const val ARG_NUMBER = "arg_number"
        private const val CONFIRM_CONTACT_DELETION_DIALOG_TAG = "ConfirmContactDeletionDialogTag"
        /**
         * Marker for fields that keep the layout's default icon. setupEditorField skips
         * setImageResource for it.
         */
        private const val NO_ICON_ID = 0

        @JvmStatic
        fun newInstance(contactUri: Uri?, phoneNumber: String?): PersonalContactEditFragment {
            return PersonalContactEditFragment().apply {
                arguments = Bundle().apply {
                    contactUri?.let { putParcelable(ARG_URI, it) }
                    phoneNumber?.let { putString(ARG_NUMBER, it) }
                }
            }
        }
    }
}
