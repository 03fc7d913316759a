/*
 * Binds ChatsChooserDialog's list, fast scroller, empty view, search field, clear button and
 * toolbar to views in its layout by ID. Every lookup is required, so ButterKnife throws when any
 * view is missing or has the wrong type. The empty view uses the platform's android.R.id.empty ID,
 * and unbind always throws IllegalStateException because the binding holds no references of its
 * own to release.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.widgets.RecycleViewFastScroll;

public final class ChatsChooserDialog_ViewBinding implements Unbinder {
    public ChatsChooserDialog_ViewBinding(ChatsChooserDialog target, View source) {
        target.mListView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mListView'",
                ExtendedRecycleView.class);
        target.mRecycleViewFastScroll = Utils.findRequiredViewAsType(source, R.id.recycle_view_fast_scroll,
                "field 'mRecycleViewFastScroll'",
                RecycleViewFastScroll.class);
        target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEditText'",
                EditText.class);
        target.mSearchClear = Utils.findRequiredView(source, R.id.menu_item_clear, "field 'mSearchClear'");
        target.mToolbar = Utils.findRequiredViewAsType(
                source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
