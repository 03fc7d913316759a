/*
 * Presenter for a screen that creates or edits a personal contact: it loads the contact, or starts
 * a blank one, into an EditedPersonalContact model, shows it, writes each text edit back into that
 * model and saves or deletes through the interactor. Control runs from the constructor (injection,
 * which is the only place isActive becomes true) through onFirstViewAttach, which builds
 * editedContact asynchronously, to updateViews, which pushes the model to the view on load and on
 * every attach. listenTextField changes DataField objects in place, and saveContact maps the same
 * model to a PersonalContact. editedContact, primaryPhoneNumber and pendingTextObservers are
 * shared across these calls, and most methods do nothing while editedContact is still null.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit

import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.domain.interactors.contactedit.IPersonalContactEditInteractor
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact.DataField
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact.DataFieldType
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact.DataType
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.contactedit.IPersonalContactEditView
import net.evvotec.sip.utils.extensions.formatPhoneNumberOrEmpty
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * A null component leaves the injected fields uninitialised and isActive never set here, so the
 * guarded lifecycle methods skip all view work.
 */
@InjectViewState
class PersonalContactEditPresenter(
    component: ContactComponent?,
    val contactUri: Uri?,
    private val phoneNumber: String?
) : BasePresenter<IPersonalContactEditView>() {

    @Inject
    internal lateinit var personalContactEditInteractor: IPersonalContactEditInteractor

    @Inject
    internal lateinit var dataMapper: EditedPersonalContactDataMapper

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter, AppFeature.User.Contacts
    )
    /**
     * Stays null until the load in onFirstViewAttach finishes; addField, removeField and
     * listenTextField silently do nothing before then.
     */
    var editedContact: EditedPersonalContact? = null
    /**
     * Whether the extra fields (location, URL, note) are expanded; set after loading from whether
     * any of them has a value.
     */
    private var otherFieldsVisible = false

    /**
     * The setter only stores the flag; updateFieldsVisibility must be called to push it to the
     * view.
     */
    var isOtherFieldsShown: Boolean
        get() = otherFieldsVisible
        set(value) {
            otherFieldsVisible = value
        }

    fun updateFieldsVisibility() {
        viewState.setOtherFieldsVisible(otherFieldsVisible)
    }

    /**
     * Number of the loaded contact's primary phone, empty for a new contact; removeField can move
     * it and updatePPN sends it after a save.
     */
    private var primaryPhoneNumber = ""

    /**
     * Live text subscriptions keyed by data type and then row index, so re-listening to the same
     * row first disposes the old one.
     */
    private val pendingTextObservers: MutableMap<DataType, MutableMap<Int, Disposable>> = LinkedHashMap()
    /**
     * Holds the running save; saveContact starts a new save only when this is null or disposed.
     */
    private var saveObserver: Disposable? = null

    init {
        if (component != null) {
            component.injectPersonalContactEditPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (!isActive) return
        viewState.setTitle(
            if (contactUri == null) R.string.contact_creation_title
            else R.string.contact_edit_title
        )
        // Phonetic name fields are shown only when the interactor reports that personal contacts
        // can be edited.
        viewState.setPhoneticFieldsVisible(personalContactEditInteractor.canEditPersonalContact())
        (contactUri?.let { uri ->
            personalContactEditInteractor.getPersonalContact(uri).map { personalContact ->
                personalContact.phones.forEach { if (it.isPrimary) primaryPhoneNumber = it.number }
                // Copies each optional single field only when it is non-null, so absent fields
                // have no singleFields entry and show as null.
                dataMapper.run {
                    createContact(
                        personalContact.id,
                        personalContact.isFavorite
                    ).apply {
                        putDataField(DataType.DISPLAY_NAME, personalContact.displayName)
                        personalContact.phoneticLastName?.let {
                            putDataField(DataType.PHONETIC_LAST_NAME, it)
                        }
                        personalContact.phoneticFirstName?.let {
                            putDataField(DataType.PHONETIC_FIRST_NAME, it)
                        }
                        personalContact.company?.let { putDataField(DataType.COMPANY, it) }
                        personalContact.jobPosition?.let { putDataField(DataType.JOB, it) }
                        personalContact.notes?.let { putDataField(DataType.NOTE, it) }
                        personalContact.url?.let { putDataField(DataType.URL, it) }
                        personalContact.address?.let { putDataField(DataType.LOCATION, it) }
                        // Phone types map one to one onto the edit model's field types, keeping
                        // each phone's primary flag.
                        personalContact.phones.forEach {
                            phoneFields().add(
                                DataField(
                                    value = it.number,
                                    type = when (it.type) {
                                        PersonalContact.Phone.Type.WORK -> DataFieldType.WORK
                                        PersonalContact.Phone.Type.MOBILE -> DataFieldType.MOBILE
                                        PersonalContact.Phone.Type.HOME -> DataFieldType.HOME
                                        PersonalContact.Phone.Type.OTHER -> DataFieldType.OTHER
                                        PersonalContact.Phone.Type.EXTENSION -> DataFieldType.EXTENSION
                                    },
                                    isPrimary = it.isPrimary
                                )
                            )
                        }
                        personalContact.emails.forEach { emailFields().add(DataField(value = it.address)) }
                    }
                }
            }
        } ?: Single.just(
            dataMapper.createContact(
                UUID.randomUUID().toString(),
                false
            )
        ))
            .map { editedPersonalContact ->
                phoneNumber?.apply {
                    // A number passed to the presenter is appended as a MOBILE row with separators
                    // removed, for a new contact and for an existing one alike.
                    editedPersonalContact.phoneFields().add(
                        DataField(
                            value = PhoneUtils.getNumberWithoutSeparators(this),
                            type = DataFieldType.MOBILE
                        )
                    )
                }
                // Guarantees at least one phone row: a new contact with no passed number gets one
                // empty MOBILE row.
                editedPersonalContact.apply { if (phoneFields().isEmpty()) phoneFields().add(DataField(type = DataFieldType.MOBILE)) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Example: a loaded contact whose only extra value is a note gives true, so the
                // extra fields open expanded.
                otherFieldsVisible = otherDataTypes.any { type -> it.hasValue(type) }
                editedContact = it
                updateViews()
            }, { throwable ->
                logger.logThrowable(throwable)
                // On a load failure the error is logged and the editor falls back to a blank
                // contact with one default phone row, so the screen still renders.
                editedContact = dataMapper.createContact(
                    UUID.randomUUID().toString(),
                    false
                ).apply { phoneFields().add(DataField()) }
                updateViews()
            })
            .disposeOnDestroy()
    }

    /**
     * Pushes every field of the model to the view; phones go as value/type pairs, and a missing
     * list becomes empty.
     */
    private fun updateViews() = viewState.apply {
        editedContact?.run {
            setDisplayName(singleFields[DataType.DISPLAY_NAME]?.value)
            setCompany(singleFields[DataType.COMPANY]?.value)
            setPhoneticLastName(singleFields[DataType.PHONETIC_LAST_NAME]?.value)
            setPhoneticFirstName(singleFields[DataType.PHONETIC_FIRST_NAME]?.value)
            setJob(singleFields[DataType.JOB]?.value)
            setNote(singleFields[DataType.NOTE]?.value)
            setLocation(singleFields[DataType.LOCATION]?.value)
            setUrl(singleFields[DataType.URL]?.value)
            setOtherFieldsVisible(otherFieldsVisible)
            setPhones(
                multiFields[DataType.PHONE]?.map { Pair(it.value, it.type) }
                    ?: emptyList()
            )
            setEmails(multiFields[DataType.EMAIL]?.map { it.value } ?: emptyList())
        }
        updateSaveButtonState()
    }

    /**
     * Reapplies the whole model on each attach so a recreated view shows current edits; delete is
     * offered only for PERSONAL or CONFERENCE_BRIDGE URIs.
     */
    override fun attachView(view: IPersonalContactEditView?) {
        super.attachView(view)
        if (isActive) {
            updateViews()
            contactUri?.also {
                val type = ContactUri.getContactType(it)
                viewState.setDeleteButtonVisibility(
                    type == Contact.Type.PERSONAL || type == Contact.Type.CONFERENCE_BRIDGE
                )
            }
        }
    }

    /**
     * Save is enabled only when every required type is filled. Example: display name set and
     * phones ["", "123"] gives true; phones [" "] gives false because blank values don't count.
     */
    private fun updateSaveButtonState() {
        viewState.setSaveBtnEnabled(
            requiredDataTypes.all { type ->
                when (type) {
                    DataType.PHONE, DataType.EMAIL -> {
                        editedContact?.multiFields?.get(type)?.any { !it.value.isBlank() }
                    }
                    else -> {
                        editedContact?.hasValue(type)
                    }
                } == true
            })
    }

    @Suppress("ComplexCondition")
    fun listenTextField(
        textWatcherEvents: Observable<CharSequence>,
        type: DataType,
        index: Int
    ) {
        // Finds the DataField that the stream writes into; an out-of-range index or an unloaded
        // contact ends the call, and single fields are created on demand.
        val editedDataField = when (type) {
            DataType.PHONE -> editedContact?.phoneFields()?.getOrNull(index)
            DataType.EMAIL -> editedContact?.emailFields()?.getOrNull(index)
            DataType.DISPLAY_NAME,
            DataType.PHONETIC_LAST_NAME,
            DataType.PHONETIC_FIRST_NAME,
            DataType.COMPANY,
            DataType.JOB,
            DataType.NOTE,
            DataType.URL,
            DataType.LOCATION -> editedContact?.singleFields?.getOrPut(type) { DataField() }
        } ?: return
        val indexTextObservers = pendingTextObservers.getOrPut(type) { mutableMapOf() }
        // Replaces any earlier subscription for the same row so two streams never write into one
        // field.
        indexTextObservers.remove(index)?.dispose()
        textWatcherEvents.subscribe({
            // Phone text is stored without separators so saved values and the save-button check
            // see only the digits.
            val newValue = if (type == DataType.PHONE) {
                PhoneUtils.getNumberWithoutSeparators(it.toString())
            } else it.toString()
            val wasEmpty = editedDataField.value.isEmpty()
            editedDataField.value = newValue
            val isEmpty = newValue.isEmpty()
            // The save button is recomputed only when a required field switches between empty and
            // non-empty. Example: typing "1" into an empty name re-checks it, while going from "1"
            // to "12" does not.
            if (type in requiredDataTypes && wasEmpty != isEmpty) {
                updateSaveButtonState()
            }
        }, { throwable -> logger.logThrowable(throwable) }).disposeOnDestroy().also { indexTextObservers[index] = it }
    }

    /**
     * Only phone and email rows can be added; a new phone defaults to MOBILE, an email gets no
     * type, and focus moves to the new last row.
     */
    fun addField(type: DataType) {
        when (type) {
            DataType.PHONE, DataType.EMAIL -> {
                editedContact?.run {
                    multiFields.getOrPut(type) { mutableListOf() }.add(
                        DataField(type = if (type == DataType.PHONE) DataFieldType.MOBILE else null)
                    )
                    updateViews()
                    viewState.run {
                        when (type) {
                            DataType.PHONE -> requestPhoneFieldFocus(phoneFields().size - 1)
                            DataType.EMAIL -> requestEmailFieldFocus(emailFields().size - 1)
                            else -> {}
                        }
                    }
                }
            }
            else -> {}
        }
    }

    fun removeField(type: DataType, index: Int, availableNumbers: ArrayList<String>?) {
        (editedContact ?: return).run {
            // Every text subscription of this type is dropped, because removing a row shifts the
            // later indices and the old keys would then write into the wrong fields.
            pendingTextObservers.getOrPut(type) { mutableMapOf() }.apply {
                forEach { it.value.dispose() }
                clear()
            }
        }
        editedContact?.multiFields?.getOrPut(type) { mutableListOf() }?.run {
            removeAt(index)
            updateViews()

            // For an existing contact, if the removed row held the primary number, the first
            // remaining entry of availableNumbers becomes primary. Example: ["111","222"] with
            // primary "111" and index 0 removed gives "222". This relies on availableNumbers
            // sharing the row order.
            if (contactUri != null && availableNumbers != null && availableNumbers.size > 1) {
                if (availableNumbers[index] == primaryPhoneNumber) {
                    val updatedNumbers = availableNumbers.toMutableList()
                    updatedNumbers.removeAt(index)
                    primaryPhoneNumber = updatedNumbers.first()
                }
            }
        }
    }

    /**
     * The editor closes whether or not the delete succeeds; a failure is only logged.
     */
    fun deleteContact() {
        contactUri?.let {
            personalContactEditInteractor.deletePersonalContact(it).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    viewState.closeContactEditor()
                },
                { throwable ->
                    logger.logThrowable(throwable)
                    viewState.closeContactEditor()
                }
            ).disposeOnDestroy()
        }
    }

    @Suppress("ThrowingExceptionsWithoutMessageOrCause")
    fun saveContact() {
        logger.logObjectDebug(editedContact)
        if (saveObserver.isDisposedOrNull()) {
            (editedContact ?: throw IllegalStateException("EditedPersonalContact is null")).also {
                // doOnComplete runs updatePPN before the switch to the main thread, so the primary
                // number request starts before the editor closes.
                personalContactEditInteractor.savePersonalContact(
                    with(dataMapper) {
                        PersonalContact(
                            it.singleFields[DataType.DISPLAY_NAME]?.value
                                ?: throw IllegalStateException("Required field [${DataType.DISPLAY_NAME}] not found or empty"),
                            it.getFieldValue(DataType.PHONETIC_LAST_NAME) ?: "",
                            it.getFieldValue(DataType.PHONETIC_FIRST_NAME) ?: "",
                            ContactUri.buildPersonalUri(it.id),
                            it.accessAllowed,
                            it.id,
                            it.getFieldValue(DataType.COMPANY),
                            it.getFieldValue(DataType.JOB),
                            it.phoneFields().filter { f -> !f.value.isBlank() }.map { dataField ->
                                PersonalContact.Phone(
                                    it.id,
                                    dataField.value,
                                    dataField.value.formatPhoneNumberOrEmpty(),
                                    phoneParser.normalize(dataField.value),
                                    dataField.isPrimary,
                                    when (dataField.type) {
                                        DataFieldType.WORK -> PersonalContact.Phone.Type.WORK
                                        DataFieldType.MOBILE -> PersonalContact.Phone.Type.MOBILE
                                        DataFieldType.HOME -> PersonalContact.Phone.Type.HOME
                                        DataFieldType.OTHER -> PersonalContact.Phone.Type.OTHER
                                        DataFieldType.EXTENSION -> PersonalContact.Phone.Type.EXTENSION
                                        // A phone row with no type is saved as OTHER.
                                        null -> PersonalContact.Phone.Type.OTHER
                                    }
                                )
                            }.toTypedArray(),
                            it.emailFields().filter { f -> !f.value.isBlank() }.map { dataField ->
                                PersonalContact.Email(it.id, dataField.value)
                            }.toTypedArray(),
                            it.getFieldValue(DataType.LOCATION),
                            it.getFieldValue(DataType.NOTE),
                            it.getFieldValue(DataType.URL)
                        )
                    }
                ).doOnSubscribe { viewState.showSavingProgressDialog() }
                    .doOnComplete { updatePPN() }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            viewState.closeContactEditor()
                        },
                        { throwable ->
                            logger.logThrowable(throwable)
                            // A failed save keeps the editor open and tells the view, so the
                            // user's entries are kept.
                            viewState.notifyContactCreationFailed()
                        }
                    ).disposeOnDestroy().also { observer -> saveObserver = observer }
            }
        }
    }

    // Sends the chosen primary phone number once the contact has been saved
    private fun updatePPN() {
        // Fire-and-forget: a failure is only logged and does not affect the already completed
        // save.
        editedContact?.let {
            personalContactEditInteractor.updatePersonalContact(
                ContactUri.buildPersonalUri(it.id),
                primaryPhoneNumber
            ).subscribe({}, { throwable -> logger.logThrowable(throwable) })
                .disposeOnDestroy()
        }
    }

    /**
     * requiredDataTypes drives the save-button rule and the re-check in listenTextField;
     * otherDataTypes decides whether the extra fields start expanded.
     */
    companion object {
        // fields marked by asterisk are required to be filled by a user
        @Suppress("MagicNumber")
        private val requiredDataTypes = arrayOf(
            DataType.DISPLAY_NAME, // *
            DataType.PHONE         // *
        )
        @Suppress("MagicNumber")
        private val otherDataTypes = arrayOf(
            DataType.LOCATION,
            DataType.URL,
            DataType.NOTE
        )
    }
}
