/*
 * Binding for R.layout.voicemail_popup_view that holds only its root; inflate turns the layout
 * into a view and passes it to bind, which wraps it.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class VoicemailPopupViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private VoicemailPopupViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static VoicemailPopupViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new VoicemailPopupViewBinding(rootView);
    }

    @NonNull
    public static VoicemailPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the popup view comes out with no parent and no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicemailPopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voicemail_popup_view, parent, false);
        // addView attaches the new view after inflation; a true flag with a null parent throws
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
