package app.actions

import app.providers.MemoizedProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable
import app.adapter.SwitchingDelegate
import net.evvotec.sip.data.model.voicemail.VoicemailEntity
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token

/**
 * The source is the object captured for the branch chosen by type. Both source and t are cast, so
 * a mismatch throws ClassCastException.
 * The app creates types 0 (VoicemailsRepository), 1 (LoginInteractor) and 8 (FeaturesRepository).
 * The build had merged in further mappings (2 to 7, 9 to 14 and the call rating worker's error
 * mapping) whose classes no longer create them; they are left out, and an unknown type throws
 * IllegalStateException.
 */
class ReactiveActions(private val source: Any, private val type: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                t as VoicemailEntity
                return CompletableFromAction(
                    ActionRunner(0, source as VoicemailsRepository, t)
                )
            }
            1 -> {
                t as Token
                val interactor = source as LoginInteractor
                // Both scope strings go through MemoizedProvider with the same interactor and
                // token. The emitted values are ignored afterwards, so only completion and errors
                // reach the caller.
                val observable = Observable.just("scope.api", "scope.voice")
                    .flatMap(MemoizedProvider(1, interactor, t), Int.MAX_VALUE)
                val each = ObservableDoOnEach(observable, SwitchingDelegate(interactor.accountRepository, 4),
                    Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                return ObservableIgnoreElementsCompletable(each)
            }
            8 -> {
                t as Throwable
                return (source as FeaturesRepository).licenseStorage.run {
                    // User licenses are used when present; otherwise the error is passed on, so
                    // nothing is granted without licences.
                    userLicenses ?: throw t
                }
            }
            else -> error("Unknown type $type")
        }
    }
}
