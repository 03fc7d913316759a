/*
 * Binds the dialog_list layout, whose root view is itself the RecyclerView. bind does no child
 * lookup and exposes the same object as both the root and list.
 */
package net.evvotec.anymeeting.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.anymeeting.common.AppResourceIds;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private DialogListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // There is no child search that would fail on a null root, so the null check is explicit and
    // the exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new DialogListBinding((RecyclerView) rootView, list);
  }
}
