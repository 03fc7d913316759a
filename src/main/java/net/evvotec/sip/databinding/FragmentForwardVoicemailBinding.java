package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView;

/**
 * Binds a LinearLayout root, an input layout, a recipients widget and a result list.
 */
public final class FragmentForwardVoicemailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ContactOrEmailTokenCompletionView recipientsView;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * TextInputLayout is itself a LinearLayout, so passing inputLayout in the rootLayout slot
     * compiles. A wrong getRoot would then follow.
     */
    public FragmentForwardVoicemailBinding(@NonNull LinearLayout rootLayout, @NonNull TextInputLayout inputLayout, @NonNull ContactOrEmailTokenCompletionView recipientsView, @NonNull RecyclerView resultsList) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.recipientsView = recipientsView;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
