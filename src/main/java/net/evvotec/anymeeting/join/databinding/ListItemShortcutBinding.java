package net.evvotec.anymeeting.join.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a TextView, so getRoot returns that text view; subtitleView is a second one.
 */
public final class ListItemShortcutBinding implements ViewBinding {
    public final TextView root;

    public final TextView subtitleView;

    public ListItemShortcutBinding(TextView root, TextView subtitleView) {
        this.root = root;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
