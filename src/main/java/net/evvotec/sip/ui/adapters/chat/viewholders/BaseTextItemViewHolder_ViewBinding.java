/*
 * For text chat rows, binds the required text view and background container after the base avatar
 * lookup. The container is kept as a plain View, so any view type is accepted.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.serverdata.ringscape.R;

public class BaseTextItemViewHolder_ViewBinding extends BaseChatItemViewHolder_ViewBinding {

    public BaseTextItemViewHolder_ViewBinding(BaseTextItemViewHolder target, View source) {
        super(target, source);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.backgroundContainer = Utils.findRequiredView(source, R.id.bg_container, "field 'backgroundContainer'");
    }
}
