/*
 * PopupMenu subclass that registers itself as its own click and dismiss listener when it is built,
 * then forwards both events to listeners kept in fields. The public setters are overridden to only
 * store the listener. Callers can therefore swap listeners at any time without unhooking this
 * instance from the menu. An unset listener means a dismiss is ignored and a click reports false.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;


public class PopupMenuExt extends PopupMenu implements PopupMenu.OnMenuItemClickListener,
        PopupMenu.OnDismissListener {

    public OnDismissListener dismissListener;
    public OnMenuItemClickListener menuItemClickListener;

    public PopupMenuExt(Context context, View anchor) {
        // The context is wrapped with a fixed theme resource, so the popup takes its style from
        // that theme instead of the caller's.
        super(new ContextThemeWrapper(context, 2132082744), anchor);
        // The menu reports clicks and dismissal to this instance, which forwards them to the set listeners
        super.setOnMenuItemClickListener(this);
        // The super setters are used because this class's own setters only store the listener and
        // would register nothing with the menu.
        super.setOnDismissListener(this);
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(popupMenu);
        }
    }

    @Override
    public final void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OnMenuItemClickListener onMenuItemClickListener = this.menuItemClickListener;
        // With no item listener set, the click reports false, meaning it was not handled.
        return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(menuItem);
    }

    public interface OnCancelListener {}
}
