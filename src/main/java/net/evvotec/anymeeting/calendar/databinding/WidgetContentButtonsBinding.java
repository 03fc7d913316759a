/*
 * Typed binding for the widget's shared button row. It is bound directly after inflate, or by the
 * enclosing widget bindings, which pass it the view of their buttonsContent include. bind finds
 * the three buttons under a LinearLayout root and stores them in public final fields.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

/**
 * View binding for the widget button row (start, join, schedule) (layout widget_content_buttons); the widget code fills the same views
 * through RemoteViews.
 */
public final class WidgetContentButtonsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button btnJoin;

    public final Button btnSchedule;

    public final Button btnStart;

    /**
     * Parameters follow bind's lookup order after the root: join, schedule, start.
     */
    private WidgetContentButtonsBinding(LinearLayout rootView, Button btnJoin, Button btnSchedule, Button btnStart) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.btnSchedule = btnSchedule;
        this.btnStart = btnStart;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetContentButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetContentButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_content_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static WidgetContentButtonsBinding bind(View rootView) {
        // id is rewritten before each lookup, so the shared throw below names the first missing
        // button. With btnJoin present and btnSchedule absent, btnStart is never looked up and the
        // message names R.id.btnSchedule.
        int id;
        missingId: {
            id = R.id.btnJoin;
            Button btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }
            id = R.id.btnSchedule;
            Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnSchedule == null) {
                break missingId;
            }
            id = R.id.btnStart;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }
            // When an enclosing binding calls this method, rootView is its included view, which
            // must itself be a LinearLayout or this cast throws ClassCastException.
            return new WidgetContentButtonsBinding((LinearLayout) rootView, btnJoin, btnSchedule, btnStart);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
