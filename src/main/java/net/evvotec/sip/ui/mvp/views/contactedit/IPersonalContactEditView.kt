/*
 * Declares every call a presenter can make on the contact-edit screen: field values, visibility
 * switches, dialogs, focus requests and closing. IPersonalContactEditView$$State implements it and
 * turns each call into a queued command.
 */
package net.evvotec.sip.ui.mvp.views.contactedit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact

/**
 * This is the default strategy for methods without their own annotation. The state class sets a
 * strategy for each command itself, and several of them use OneExecutionStateStrategy or
 * SkipStrategy instead.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IPersonalContactEditView : MvpView {

    fun setTitle(title: Int)

    fun setSaveBtnEnabled(isEnabled: Boolean)

    fun setDeleteButtonVisibility(isVisible: Boolean)

    fun setDisplayName(displayName: String?)

    fun setPhoneticFirstName(phoneticFirstName: String?)

    fun setPhoneticLastName(phoneticLastName: String?)

    fun setCompany(company: String?)

    fun setJob(job: String?)

    fun setNote(note: String?)

    fun setLocation(location: String?)

    fun setUrl(url: String?)

    /**
     * Each pair holds a phone string and its type, and the type may be null.
     */
    fun setPhones(phones: List<Pair<String, EditedPersonalContact.DataFieldType?>>)

    fun setEmails(emails: List<String>)

    fun setOtherFieldsVisible(isVisible: Boolean)

    fun setPhoneticFieldsVisible(isVisible: Boolean)

    fun closeEditor()

    fun closeContactEditor()

    fun notifyContactCreationFailed()

    fun showSavingProgressDialog()

    fun hideSavingProgressDialog()

    fun showPhoneTypeChooserDialog(fieldIndex: Int)

    fun requestPhoneFieldFocus(position: Int)

    fun requestEmailFieldFocus(position: Int)

    fun requestOtherFieldFocus()

    fun requestPersonalContactDeletionConfirmation()

    fun requestConferenceBridgeDeletionConfirmation()

}
