/*
 * Fills CallItemViewHolder's call-type and info views from the row view after the superclass binds
 * the inherited contact fields. A missing id fails with the quoted field name.
 */
package net.evvotec.sip.ui.adapters.callhistory;

import android.view.View;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.adapters.contacts.ContactItemViewHolder_ViewBinding;

public class CallItemViewHolder_ViewBinding extends ContactItemViewHolder_ViewBinding {

    public CallItemViewHolder_ViewBinding(CallItemViewHolder target, View source) {
        super(target, source);
        target.mCallType = Utils.findRequiredView(source, R.id.call_type, "field 'mCallType'");
        target.mInfoIcon = Utils.findRequiredView(source, R.id.info_icon, "field 'mInfoIcon'");
    }
}
