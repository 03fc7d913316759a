/*
 * Exposes live call statistics and microphone level to the UI as LiveData. Each subscribe method
 * disposes its previous subscription, starts a new Rx stream from the interactor and keeps its
 * Disposable. Consumer classes write the results into the internal MutableLiveData fields, and
 * onCleared disposes both streams.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class DefaultCallStatisticsViewModel(
    private val callStatisticsInteractor6: ICallStatisticsInteractor,
    val reportCallIssueInteractor: IReportCallIssueInteractor
) : ViewModel(), CallStatisticsViewModel {

    internal val logger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.SIP, AppFeature.User.Calls)

    /**
     * Held so that a new subscription or onCleared can dispose the running one.
     */
    var statisticsObserver: Disposable? = null
    var micLevelSubscriber: Disposable? = null

    internal val statisticsLiveData = MutableLiveData<CallStatisticsState>()
    val statisticsExposed: LiveData<CallStatisticsState> = statisticsLiveData

    internal val micLevelLiveData = MutableLiveData<Int>()
    val micLevelExposed: LiveData<Int> = micLevelLiveData

    override fun onCleared() {
        statisticsObserver?.dispose()
        micLevelSubscriber?.dispose()
    }

    fun subscribeToCallStatistics(callId: Int) {
        statisticsObserver?.dispose()
        // A null observable ends the call with no active statistics stream, since the old one was
        // already disposed above.
        val updateObservable = callStatisticsInteractor6.observeCallStatistics(callId) ?: return
        // Work runs on the io scheduler, but results must reach the main thread because the
        // content consumer and the completion action use setValue.
        val newObserver = updateObservable
            .map(CallStatisticsContentMapper)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallStatisticsContentConsumer(this), CallStatisticsErrorConsumer(this), Action {
                // Completion publishes Terminal, which closes the observing dialogs.
                statisticsLiveData.value = CallStatisticsState.Terminal
            })
        statisticsObserver = newObserver
    }

    fun subscribeToMicLevel() {
        micLevelSubscriber?.dispose()

        // Observed on the io scheduler, so MicLevelConsumer has to use postValue rather than
        // setValue.
        val newSubscriber = callStatisticsInteractor6.observeMicrophoneState()
            .observeOn(Rx3Schedulers.getIoScheduler())
            .subscribe(MicLevelConsumer(this), MicLevelErrorConsumer(this))

        micLevelSubscriber = newSubscriber
    }
}
