/*
 * Binds the fragment_agenda layout to a typed holder of its ConstraintLayout root and a single
 * required EditText. The inflate overloads build the view tree and pass its root to bind, while
 * code that already has the root can call bind directly. bind finds the EditText by id and
 * constructs the holder, or throws when that id is not found under the root.
 */
package net.evvotec.anymeeting.calendar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import net.evvotec.anymeeting.calendar.R;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAgendaBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText editText;

    public FragmentAgendaBinding(ConstraintLayout constraintLayout, EditText editText) {
        this.rootLayout = constraintLayout;
        this.editText = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static FragmentAgendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAgendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from the parent without attaching it. The attach happens by hand below, and with
        // attachToParent true but a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_agenda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by its id; a missing one throws NullPointerException naming the id.
     */
    public static FragmentAgendaBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            return new FragmentAgendaBinding((ConstraintLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
