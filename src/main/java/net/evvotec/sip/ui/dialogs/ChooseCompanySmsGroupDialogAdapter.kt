/*
 * Array adapter that shows company SMS groups by name as radio buttons. It checks the row at
 * selectedPosition and reports each chosen row's position to selectionListener. selectedPosition
 * is a val, so moving the check to another row needs a new adapter.
 */
package net.evvotec.sip.ui.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.R
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi

/**
 * ArrayAdapter writes each group name into the view with id cb_company_sms_group_select, which is
 * the same RadioButton that getView configures.
 */
class ChooseCompanySmsGroupDialogAdapter(
    activity: FragmentActivity,
    private val groups: List<CompanySmsGroupUi>,
    private val selectedPosition: Int,
    private val selectionListener: (Int) -> Unit
) : ArrayAdapter<String>(
    activity,
    R.layout.item_select_company_sms_group,
    R.id.cb_company_sms_group_select,
    groups.map { it.name }
) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.findViewById<RadioButton>(R.id.cb_company_sms_group_select)?.let { button ->
            button.setOnCheckedChangeListener(null)
            button.isChecked = selectedPosition == position
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectionListener(position)
            }
            // Covers a tap on the already selected row. For example, with selectedPosition 0,
            // tapping row 0 calls selectionListener(0). Tapping row 2 reports only once, through
            // the checked-change listener.
            button.setOnClickListener {
                // A click on the already selected item does not change the checked state
                if (button.isChecked && selectedPosition == position) selectionListener(position)
            }
        }
        return view
    }
}
