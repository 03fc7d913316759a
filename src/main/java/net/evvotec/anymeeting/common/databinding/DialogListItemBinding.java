/*
 * Binds the dialog_list_item layout, a single AppCompatCheckedTextView that serves as both the
 * root and the text field. inflate creates it, and bind only checks and casts it.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView text;

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true the view is added
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(AppResourceIds.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  private DialogListItemBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the parameter name as the message, since no id lookup
    // would otherwise report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckedTextView text = (AppCompatCheckedTextView) rootView;

    return new DialogListItemBinding((AppCompatCheckedTextView) rootView, text);
  }
}
