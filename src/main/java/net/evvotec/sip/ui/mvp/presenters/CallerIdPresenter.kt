/*
 * Presents the caller ID numbers a user can choose from and flags the one equal to the stored
 * caller ID as selected. Dependencies are injected in init only when a component is given. Without
 * injection, currentCallerId stays empty and loadRecords returns at once. loadRecords fetches the
 * records once and also listens to a stream whose values are handled as throwables, which resets
 * the selection and refreshes the list. setCallerId sends the chosen record and goes back on
 * success.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers
import net.evvotec.sip.ui.mvp.views.ICallerIdView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import javax.inject.Inject

@InjectViewState
class CallerIdPresenter(component: ProfileComponent?) : BasePresenter<ICallerIdView>() {

    @Inject
    lateinit var callerIdInteractor: ICallerIdInteractor

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.CallerID)

    private var currentCallerId: String
    /**
     * Assigned only by a successful load or a successful setCallerId; markSelectedRecords and the
     * subject handler read it, so they rely on one of those having run first.
     */
    private lateinit var callerIdRecords: List<CallerId>

    init {
        if (component != null) {
            component.injectCallerIdPresenter(this)
            isInjectionCompleted = true
        }
        // Read once here and refreshed later only by the subject handler; a successful setCallerId
        // does not update it.
        currentCallerId = if (isInjectionCompleted) callerIdInteractor.getCallerId().phoneNumber else ""
    }

    override fun onFirstViewAttach() {
        loadRecords()
    }

    fun loadRecords() {
        if (!isInjectionCompleted) return

        callerIdInteractor.requestPhoneNumbers()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // A new list is built, but the CallerId objects are shared, so marking isSelected
                // changes the same instances the response holds.
                callerIdRecords = ArrayList(it.records)
                markSelectedRecords()
                viewState.checkCallerIdType(callerIdRecords)
                viewState.showRecords(callerIdRecords)
            }
            .subscribe({}, {
                viewState.showLoadRecordsError()
                // On failure the view still gets a one-item list holding the stored caller ID.
                viewState.showRecords(listOf(callerIdInteractor.getCallerId()))
                logger.logThrowable(it)
            })
            .disposeOnDestroy()

        // Each emitted error restores the selection of the stored caller ID
        callerIdInteractor.getPhoneNumbersSubject()
            .subscribeOn(Rx3Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.showSetCallerIdError()
                // Re-read so the list marks the number the interactor still reports after the
                // failed change.
                currentCallerId = callerIdInteractor.getCallerId().phoneNumber
                markSelectedRecords()
                viewState.updateRecords(callerIdRecords)
                viewState.updateListState()
                logger.logThrowable(it as Throwable)
            }, logger::logThrowable)
            .disposeOnDestroy()
    }

    fun setCallerId(callerId: CallerId) {
        callerIdInteractor.setCallerId(callerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The view leaves right after this, so the new records are not re-marked.
                callerIdRecords = (it as PhoneNumbers).records
                viewState.goBack()
            }, logger::logThrowable)
            .disposeOnDestroy()
    }

    // Flags the record whose number equals the current caller ID as selected
    private fun markSelectedRecords() {
        callerIdRecords.forEach {
            // Exact string match: a number formatted differently from currentCallerId stays
            // unselected, and duplicate numbers are all selected.
            it.isSelected = (it.phoneNumber == currentCallerId)
        }
    }

}
