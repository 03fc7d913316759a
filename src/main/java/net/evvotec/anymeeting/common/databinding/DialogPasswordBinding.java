/*
 * Binds the dialog_password layout: a ScrollView root containing a Material text input layout and
 * its edit text. inflate builds the tree and forwards it to bind. bind locates both children by id
 * and returns a holder with final references, or throws naming the first child that is absent.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private DialogPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with a single break.
    // The edit text is checked before its layout, so if both are missing only passwordEditText is
    // reported.
    missingId: {
      id = AppResourceIds.id.passwordEditText;
      TextInputEditText passwordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = AppResourceIds.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      return new DialogPasswordBinding((ScrollView) rootView, passwordEditText, passwordLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as
    // package, type and entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
