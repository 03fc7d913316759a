/*
 * Binds the required text view of a subject-update chat row after the base binding's optional
 * avatar lookup.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public final class SubjectUpdateViewHolder_ViewBinding
        extends BaseChatItemViewHolder_ViewBinding {

    public SubjectUpdateViewHolder_ViewBinding(SubjectUpdateViewHolder target, View source) {
        super(target, source);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }
}
