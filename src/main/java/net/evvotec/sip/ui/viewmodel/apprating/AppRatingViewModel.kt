/*
 * Supplies the account name and feedback details for the app rating screen as LiveData. The
 * current user is read on the io scheduler and mapped to an optional name. displayAccountName
 * picks a fallback when that name is absent. feedbackData wraps the chosen text together with
 * device and user details.
 */
package net.evvotec.sip.ui.viewmodel.apprating

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.BuildConfig
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.FeedbackAnalyticsHelper
import net.evvotec.sip.domain.model.apprating.FeedbackData
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class AppRatingViewModel(
    private val contactRepository: IContactRepository,
    val feedbackAnalyticsHelper: FeedbackAnalyticsHelper,
    globalStorage: IGlobalStorage
) : ViewModel() {

    /**
     * Values arrive on the main thread, and the stream starts only once the UI observes it, since
     * fromPublisher subscribes on activation.
     */
    val accountName = LiveDataReactiveStreams.fromPublisher(
        contactRepository.getCurrentUser()
            .toFlowable().map(AccountNameMapper)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
    )

    /**
     * Example: with no name in a release build and displayName null, the screen shows "-". The
     * same case in a debug build shows the version name instead.
     */
    val displayAccountName = accountName.map { accountName ->
        when {
            accountName.isPresent -> {
                accountName.get()
            }
            accountName.isEmpty() && BuildConfig.DEBUG -> {
                BuildConfig.VERSION_NAME
            }
            else -> {
                globalStorage.displayName ?: NO_VALUE
            }
        }
    }

    /**
     * Read again from the repository delegate on each access, so feedbackData takes the value
     * current when each name arrives.
     */
    val userIdentity: String?
        get() = contactRepository.getCurrentUserDelegate().currentUserId

    /**
     * What the feedback email reports: device, OS, the user and the account name shown above.
     */
    val feedbackData: LiveData<FeedbackData> = displayAccountName.map { accountName ->
        FeedbackData(
            deviceInfo = Build.MANUFACTURER + "/" + Build.MODEL,
            androidVersion = Build.VERSION.SDK_INT.toString() + "/" + Build.VERSION.RELEASE,
            feedbackText = null,
            email = null,
            phoneNumber = null,
            userName = globalStorage.displayName,
            userIdentity = userIdentity,
            accountName = accountName
        )
    }

    companion object {

        private const val NO_VALUE = "-"
    }
}
