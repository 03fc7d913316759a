package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose ConstraintLayout root holds one bound child, the EditText editText.
 */
public final class FragmentAgendaBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText editText;

    public FragmentAgendaBinding(ConstraintLayout constraintLayout, EditText editText) {
        this.rootLayout = constraintLayout;
        this.editText = editText;
    }

    /**
     * Callers attach rootLayout, the view returned here, and never editText by itself.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
