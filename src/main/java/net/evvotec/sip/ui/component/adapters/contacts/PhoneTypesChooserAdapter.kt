/*
 * ArrayAdapter of strings that only passes its four arguments through, adding no behaviour.
 */
package net.evvotec.sip.ui.component.adapters.contacts

import android.content.Context
import android.widget.ArrayAdapter

class PhoneTypesChooserAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    items: List<String>
) : ArrayAdapter<String>(context, resource, textViewResourceId, items)
