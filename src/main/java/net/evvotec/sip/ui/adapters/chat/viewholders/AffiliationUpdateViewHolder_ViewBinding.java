/*
 * Binds the required text view of an affiliation-update chat row after the base binding has looked
 * up the optional avatar.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public final class AffiliationUpdateViewHolder_ViewBinding extends BaseChatItemViewHolder_ViewBinding {

    public AffiliationUpdateViewHolder_ViewBinding(AffiliationUpdateViewHolder target, View source) {
        super(target, source);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }
}
