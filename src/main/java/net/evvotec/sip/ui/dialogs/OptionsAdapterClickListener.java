/*
 * Handles a click on one row of BaseOptionsBottomSheetDialog.OptionsAdapter. It looks up the
 * option at the stored position and passes that option's textId to the adapter's listener, so the
 * text resource id serves as the option's identifier.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import java.util.List;

public final class OptionsAdapterClickListener implements View.OnClickListener {
    public final BaseOptionsBottomSheetDialog.OptionsAdapter adapter;
    public final int position;

    public OptionsAdapterClickListener(BaseOptionsBottomSheetDialog.OptionsAdapter optionsAdapter, int position) {
        this.adapter = optionsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        BaseOptionsBottomSheetDialog.OptionsAdapter adapter = this.adapter;
        // options is read as a List, and the position must still be in range when the click
        // arrives.
        Integer num = ((BaseOptionsBottomSheetDialog.Option) ((List) adapter.options).get(this.position)).textId;
        adapter.listener.invoke(num);
    }
}
