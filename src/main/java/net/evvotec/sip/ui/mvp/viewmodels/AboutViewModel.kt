/*
 * Holds Compose state for an About screen: a co-branding logo URL, whether that logo has loaded,
 * and a flag set once version text is copied. Construction subscribes at once to the interactor's
 * logo URL stream on the IO scheduler, delivering on the main thread to CoBrandingLogoConsumer and
 * CoBrandingErrorConsumer, which write into viewState or the logger. onCleared disposes that
 * subscription. The view reports image loading through notifyCoBrandingLogoLoaded, and a version
 * click copies a formatted string to the clipboard and logs an analytics event.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.analytics.ParamNames
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import net.evvotec.sip.domain.interactors.about.IAboutInteractor
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * A null interactor or clipboardManager is tolerated: no logo subscription is made, and version
 * clicks do nothing.
 */
class AboutViewModel(
    interactor: IAboutInteractor?,
    val clipboardManager: ClipboardManager?,
    val resources: Resources,
    private val analytics: IAnalytics
): ViewModel() {

    /**
     * Starting with an empty URL means an empty Optional from the stream maps to an equal value
     * and changes nothing, while the first non-empty URL is applied.
     */
    val viewState = mutableStateOf(AboutViewState(
        coBrandingLogoUrl = "",
        coBrandingLogoLoaded = false,
        notifyVersionCopied = false
    ))
    /**
     * Internal so CoBrandingErrorConsumer can reach it; callers read it through value.
     */
    internal val logger = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Profile)
    /**
     * Runs during construction, so the subscription starts before any view observes the state, and
     * stays null when the interactor is null; the LambdaObserver itself is the Disposable kept
     * here.
     */
    private val coBrandingDisposable = interactor?.getCoBrandingLogoUrl()?.subscribeOn(Rx3Schedulers.ioScheduler)
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.let { observable ->
            LambdaObserver<Any>(CoBrandingLogoConsumer(this), CoBrandingErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                .also { (observable as Observable<Any>).subscribe(it) }
        }

    override fun onCleared() {
        // Disposing keeps the consumers from writing into viewState after the ViewModel is gone.
        coBrandingDisposable?.dispose()
    }

    fun notifyCoBrandingLogoLoaded(loaded: Boolean) {
        viewState.value = viewState.value.copy(coBrandingLogoLoaded = loaded)
    }

    fun onVersionClicked() {
        // Without a clipboard the click is ignored entirely, analytics event included.
        val clipboard = clipboardManager ?: return
        val text = resources.getString(
            R.string.version_data_format,
            resources.getString(R.string.voip_operator),
            CallScapeApp.appVersionName
        )
        clipboard.setPrimaryClip(ClipData.newPlainText("version_data", text))
        // Nothing in this class sets the flag back to false.
        viewState.value = viewState.value.copy(notifyVersionCopied = true)
        trackEvent(EventNames.COPY_VERSION_CLICKED)
    }

    fun onItemClicked(context: Context, url: String) {
        IntentUtils.openUrl(context, url)
    }

    fun trackEvent(eventName: EventNames) {
        trackEvent(this, eventName)
    }

    fun trackEvent(eventName: EventNames, paramName: ParamNames, paramValue: String?) {
        val builder = Event.Builder(eventName)
        // The parameter is added only when paramValue is non-null; the event is logged either way.
        if (paramValue != null) {
            builder.addParamObject(paramName, paramValue)
        }
        analytics.logEvent(builder.build())
    }

    companion object {
        /**
         * Backs the single-argument overload and reaches the private analytics field through the
         * passed model.
         */
        fun trackEvent(model: AboutViewModel, eventName: EventNames) {
            Event.Builder(eventName).build().also {
                model.analytics.logEvent(it)
            }
        }
    }
}
