package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.jvm.internal.Ref
import net.evvotec.sip.utils.log.LogHelper

/**
 * Single-argument callback whose behaviour is selected by [opcode];
 * [target] and [argument] carry the values captured by the callback.
 * The app creates opcode 21 (PendoCallbackDispatcher); 12, 13, 16, 22 and 23 are app callbacks
 * whose creators were rewritten. The build had merged in further callbacks (0 to 11, 14, 15, 17 to
 * 20) that reach into their classes' private members or into members that exist nowhere, and that
 * nothing creates (CompanySmsGroupsMapper, the creator of 8 to 10, is itself unused:
 * RequestAndSaveCompanySmsGroupsUseCaseImpl saves the groups itself); they are left out and fall to
 * the else branch like any unknown opcode.
 */
class LambdaDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * A target, argument or parameter of the wrong class throws ClassCastException at its cast.
     * The generic casts are unchecked, so a wrong element type only fails later, when an element
     * is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // The opcode is fixed at construction and picks one branch per call. Any value not listed
        // falls through to the final timing-log branch instead of failing.
        return when (opcode) {
            12 -> {
                val state = p as FocusState
                (target as MutableState<Boolean>).value = state.isFocused
                // The argument flag is only ever set to true when focus is lost. It is never
                // cleared here.
                if (!state.isFocused) {
                    (argument as MutableState<Boolean>).value = true
                }
                Unit
            }
            13 -> {
                (target as SoftwareKeyboardController?)?.hide()
                (argument as FocusManager).clearFocus(false)
                Unit
            }
            16 -> {
                val value = p as Int
                (target as Function2<CharSequence, Int, Any?>).invoke(argument as CharSequence, value)
                Unit
            }
            21 -> {
                val emitter = target as SingleEmitter<Any>
                if (p == null) {
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onSuccess(p)
                }
                Unit
            }
            22 -> {
                val emitter: Emitter<Any> = target as ObservableEmitter<Any>
                if (p == null) {
                    // A null value terminates the stream with an error, so no later values are
                    // delivered.
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onNext(p)
                }
                Unit
            }
            23 -> {
                val emitter: Emitter<Any> = target as FlowableEmitter<Any>
                // A null value terminates the stream with an error, so no later values are
                // delivered.
                if (p == null) {
                    emitter.onError(NullPointerException(argument as String?))
                } else {
                    emitter.onNext(p)
                }
                Unit
            }
            else -> {
                // The start time is read when the callback runs, so later updates to the ref are
                // included in the logged duration.
                val startTime = (argument as Ref.LongRef).element
                (target as LogHelper).logFinished("MessagingDispatcherInteractor.getMessagingSettings()", startTime, null)
                Unit
            }
        }
    }
}
