/*
 * A function object over InputFilter whose invoke throws NullPointerException every time.
 */
package net.evvotec.anymeeting.extensions.ui

import android.text.InputFilter

internal class `InputFilterLambda` : Function1<InputFilter, Unit> {
    override fun invoke(filter: InputFilter) {
        throw NullPointerException()
    }
}
