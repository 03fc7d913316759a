/*
 * Kotlin one-argument callback for the chat screen. Its int type decides how the untyped target
 * and argument are cast. Types 0 to 5 treat the target as a ChatFragment and forward the cast
 * argument to a static handler. Any other type treats the target as a no-argument function and
 * runs it. Every branch returns Unit.
 */
package net.evvotec.sip.ui.fragments.chats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.widgets.ChatNavigationBottomBar;
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;
import net.evvotec.sip.utils.ui.RecycleViewScrollAndItemsVisibilityListener;

public final class ChatFragmentFunction
  implements Function1<Object, Unit>
{
  public final int type;
  /**
   * Holds a ChatFragment or a Function0, depending on type. A mismatch fails with
   * ClassCastException when invoke runs.
   */
  public final Object target;
  
  public ChatFragmentFunction(Object paramObject, int paramInt)
  {
    this.type = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final Unit invoke(Object paramObject)
  {
    switch (this.type)
    {
    case 0: 
      ChatFragment.onContactSelected((ChatFragment)this.target, (UiChatContact)paramObject);
      return Unit.INSTANCE;
    case 1: 
      ChatFragment.onVisibleStateChanged((ChatFragment)this.target, (RecycleViewScrollAndItemsVisibilityListener.VisibleState)paramObject);
      return Unit.INSTANCE;
    case 2: 
      ChatFragment.onError((ChatFragment)this.target, (Throwable)paramObject);
      return Unit.INSTANCE;
    case 3: 
      ChatFragment.onNavigationClick((ChatFragment)this.target, (ChatNavigationBottomBar.NavClickEvent)paramObject);
      return Unit.INSTANCE;
    case 4: 
      ChatFragment.onFirstNumberChanged((ChatFragment)this.target, (Integer)paramObject);
      return Unit.INSTANCE;
    case 5: 
      ChatFragment.onSecondNumberChanged((ChatFragment)this.target, (Integer)paramObject);
      return Unit.INSTANCE;
    default: 
      // the boolean argument is ignored, the wrapped callback always runs
      ((Boolean)paramObject).booleanValue();
      ((Function0)this.target).invoke();
      return Unit.INSTANCE;
    }
  }
}
