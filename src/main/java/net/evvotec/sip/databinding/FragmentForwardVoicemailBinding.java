/*
 * Inflates fragment_forward_voicemail and holds its LinearLayout root with three children: a text
 * input layout, a ContactOrEmailTokenCompletionView and a results list. Both inflate overloads end
 * in bind, which finds the three by id in order. bind constructs the binding only when none is
 * missing and throws otherwise.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentForwardVoicemailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Typed as the ContactOrEmailTokenCompletionView class, so the view under recipients_view must
     * be that class or a subclass.
     */
    @NonNull
    public final ContactOrEmailTokenCompletionView recipientsView;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * Each parameter has its own type, so the compiler catches a misordered call.
     */
    public FragmentForwardVoicemailBinding(@NonNull LinearLayout rootLayout, @NonNull TextInputLayout inputLayout, @NonNull ContactOrEmailTokenCompletionView recipientsView, @NonNull RecyclerView resultsList) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.recipientsView = recipientsView;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentForwardVoicemailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups are tried in order; the first null breaks out with id left on that view's id.
        missingId: {
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.recipients_view;
            // The generic result is cast on assignment, so a different view class under this id
            // throws ClassCastException rather than yielding null.
            ContactOrEmailTokenCompletionView recipientsView = ViewBindings.findChildViewById(rootView, id);
            if (recipientsView == null) {
                break missingId;
            }
            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }
            // Casts the root to LinearLayout, which throws if the layout's root is another class.
            return new FragmentForwardVoicemailBinding((LinearLayout) rootView, inputLayout, recipientsView, resultsList);
        }
        // The name reported comes from the id that failed, for example a name ending in
        // id/results_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentForwardVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForwardVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root. Attaching is done below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_forward_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
