/*
 * View holder that adds nothing to BaseItemViewHolder beyond passing the given view to it.
 */
package net.evvotec.sip.ui.component.adapters.contacts;

import android.view.View;

import net.evvotec.sip.ui.component.adapters.BaseItemViewHolder;

class EmptyViewHolder extends BaseItemViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
