/*
 * Predicate that matches TextView and its subclasses, and holds no state, so one shared instance
 * serves every caller.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.view.View
import android.widget.TextView

internal class TextViewFilter : (View) -> Boolean {

    override fun invoke(view: View): Boolean = view is TextView

    companion object {
        val instance = TextViewFilter()
    }
}
