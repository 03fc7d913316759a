/*
 * Runnable that clears a cached view binding held by an activity or fragment binding property. The
 * type code chooses which clearing routine runs and how the stored property is cast.
 */
package net.evvotec.anymeeting.common.ui.lifecycle;

import kotlin.properties.ReadOnlyProperty;

public final class BindingLifecycleRunnable implements Runnable {
  public final int type;

  public final ReadOnlyProperty property;

  public BindingLifecycleRunnable(ReadOnlyProperty readOnlyProperty, int type) {
    this.type = type;
    this.property = readOnlyProperty;
  }

  @Override
  public final void run() {
    // Types 0 and 1 both need an ActivityViewBindingProperty but call different routines. Every
    // other type expects a FragmentViewBindingProperty.
    switch (this.type) {
      case 0:
        ActivityViewBindingProperty.BindingLifecycleObserver.clearViewBinding((ActivityViewBindingProperty) this.property);
        break;
      case 1:
        ActivityViewBindingProperty.clearViewBinding((ActivityViewBindingProperty) this.property);
        break;
      default:
        FragmentViewBindingProperty.clearViewBinding((FragmentViewBindingProperty) this.property);
        break;
    }
  }
}
