/*
 * Turns a stream of text edits into field states, starting from the initial text so subscribers
 * get a state before any edit arrives. Each state records three things: whether the text differs
 * from the initial one, whether it is empty, and whether it is over the length limit.
 */
package net.evvotec.sip.utils.text

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import net.evvotec.sip.domain.model.messaging.EditTextFieldState

class ChangedTextTransformer(
    private val initialText: String,
    private val maxLength: Int
) : ObservableTransformer<CharSequence, EditTextFieldState> {

    override fun apply(upstream: Observable<CharSequence>): ObservableSource<EditTextFieldState> {
        // Concat subscribes to upstream only after emitting initialText, so the first state always
        // has changed false.
        return Observable.concat(
            Observable.just(initialText),
            upstream.map { it.toString() }
        ).map { currentText ->
            EditTextFieldState().apply {
                val currentLength = currentText.length
                // Strings are compared by value, so typing back the exact initial text resets
                // changed to false.
                if (initialText != currentText) {
                    changed = true
                } else {
                    changed = false
                }

                if (currentLength == 0) {
                    empty = true
                } else {
                    empty = false
                }

                when {
                    // A negative maxLength disables the limit. With maxLength 5, "abcdef" gives 5
                    // - 6 = -1 and sets maxLengthExceed, while "abcde" gives 0 and does not;
                    // length counts UTF-16 chars.
                    maxLength < 0 -> {
                        maxLengthExceed = false
                    }

                    maxLength - currentLength < 0 -> {
                        maxLengthExceed = true
                    }

                    else -> {
                        maxLengthExceed = false
                    }
                }
            }
        }
    }
}
