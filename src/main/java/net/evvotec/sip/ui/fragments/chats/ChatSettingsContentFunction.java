/*
 * Compose content lambda that calls ToggleSettingsItem again with the arguments it captured, so a
 * recompose scope can redraw the toggle row. The Composer arrives as the first argument, and the
 * second argument is not read.
 */
package net.evvotec.sip.ui.fragments.chats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatSettingsContentFunction
  implements Function2
{
  public final Function2 content;
  /**
   * Holds the constructor's last int, which is passed through as the final argument of
   * ToggleSettingsItem.
   */
  public final int changed;
  public final boolean enabled;
  public final boolean isChecked;
  public final Function0 onClick;
  public final Modifier modifier;
  public final CharSequence text;
  public final String title;
  
  public ChatSettingsContentFunction(Modifier paramModifier, String paramString, CharSequence paramCharSequence, Function2 paramFunction2, boolean paramBoolean1, boolean paramBoolean2, Function0 paramFunction0, int paramInt1, int paramInt2)
  {
    this.modifier = paramModifier;
    this.title = paramString;
    this.text = paramCharSequence;
    this.content = paramFunction2;
    this.enabled = paramBoolean1;
    this.isChecked = paramBoolean2;
    this.onClick = paramFunction0;
    // Of the two ints given, only the second is stored.
    this.changed = paramInt2;
  }
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    // The changed flags are recomputed from the constant 1 through updateChangedFlags on each call
    // instead of being captured.
    ChatSettingsFragmentKt.ToggleSettingsItem(this.modifier, this.title, this.text, this.content, this.enabled, this.isChecked, this.onClick, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(1), this.changed);
    return Unit.INSTANCE;
  }
}
