/*
 * Binds a list-item layout whose root is a single TextView; the root and subtitleView fields refer
 * to that same view. inflate goes through bind, which only casts, so no id lookup can fail here.
 */
package net.evvotec.anymeeting.join.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import net.evvotec.anymeeting.join.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ListItemShortcutBinding implements ViewBinding {
    public final TextView root;

    /**
     * Same object as root, assigned by bind.
     */
    public final TextView subtitleView;

    public ListItemShortcutBinding(TextView root, TextView subtitleView) {
        this.root = root;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ListItemShortcutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The layout is this one TextView, so the named view is the root itself.
     */
    public static ListItemShortcutBinding bind(View rootView) {
        TextView subtitleView = (TextView) rootView;
        // A root that is not a TextView throws ClassCastException at the first cast.
        return new ListItemShortcutBinding((TextView) rootView, subtitleView);
    }
}
