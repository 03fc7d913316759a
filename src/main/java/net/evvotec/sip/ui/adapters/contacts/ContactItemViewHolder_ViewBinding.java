/*
 * Binds ContactItemViewHolder's fields to views in the row layout by ID. Required lookups go
 * through ButterKnife's findRequiredViewAsType, which throws when the view is missing or has the
 * wrong type. The title, call, message and counter views use plain findViewById and stay null when
 * absent, which is why the holder null-checks them before use.
 */
package net.evvotec.sip.ui.adapters.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.CounterView;
import net.evvotec.sip.ui.widgets.SelectableAvatar;

public class ContactItemViewHolder_ViewBinding implements Unbinder {
    public ContactItemViewHolder_ViewBinding(ContactItemViewHolder target, View source) {
        target.mTitleDivider = source.findViewById(R.id.title_divider);
        target.mTitleLayout = source.findViewById(R.id.title_text_layout);
        // mTitleText is optional, so a missing view leaves it null instead of failing.
        target.mTitleText = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'mTitleText'",
                TextView.class);
        target.mTitleButtonAll = source.findViewById(R.id.button_all);
        target.mTitleButtonConfBridges = source.findViewById(R.id.button_conf_bridges);
        target.mContactIcon = Utils.findRequiredViewAsType(source, R.id.contactIcon, "field 'mContactIcon'",
                SelectableAvatar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.details, "field 'mSubtitle'", TextView.class);
        target.mCallButton = source.findViewById(R.id.call_button);
        target.mMessageButton = source.findViewById(R.id.message_button);
        // castView type-checks a view that may be null, so a missing counter leaves the field
        // null.
        target.mMessageCounter = Utils.castView(source.findViewById(R.id.message_counter),
                R.id.message_counter, "field 'mMessageCounter'", CounterView.class);
        target.mContactPresenceIcon = Utils.findRequiredViewAsType(source, R.id.contact_presence_icon,
                "field 'mContactPresenceIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind always throws, because this binding keeps no fields of its own to clear.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
