/*
 * Wraps an item click listener so that picking an entry in a ListPopupWindow first closes the
 * popup. It then passes the adapter view, item view, position and id on to the wrapped listener
 * unchanged.
 */
package net.evvotec.sip.ui.component.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;


public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final ListPopupWindow popup;
    public final AdapterView.OnItemClickListener itemClickListener;

    public PopupItemClickListener(ListPopupWindow listPopupWindow, AdapterView.OnItemClickListener phoneTypeItemClickListener) {
        this.popup = listPopupWindow;
        this.itemClickListener = phoneTypeItemClickListener;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i2, long j2) {
        // Dismissing first means the popup is already closed by the time the wrapped listener
        // runs.
        this.popup.dismiss();
        this.itemClickListener.onItemClick(adapterView, view, i2, j2);
    }
}
