/*
 * Fills a list cell's subtitle with a phone's type label and its formatted number, joined through
 * one string resource; the class serves as a plain (View, UiPhone) function.
 */
package net.evvotec.sip.utils.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.contact.UiPhone
import net.evvotec.sip.ui.mvp.model.contact.getPhoneTypeLabel
import net.evvotec.sipdata.utils.phone.PhoneUtils

class PhoneSubtitleBinder(
    private val activity: FragmentActivity
) : Function2<View, UiPhone,Unit> {
    override fun invoke(cell:View, item: UiPhone) {
        // Cells without a tvSubtitle view are left unchanged instead of failing.
        cell.findViewById<TextView?>(R.id.tvSubtitle)?.let { tvSubtitle ->
            tvSubtitle.text = activity.getString(
                R.string.contact_phone_type_with_dialog,
                item.getPhoneTypeLabel(activity, true),
                PhoneUtils.formatPhoneNumber(item.number))
        }
    }
}
