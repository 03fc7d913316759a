/*
 * Callback extending Observer2 that receives a single context of type C.
 */
package sdk.pendo.io.events;

import sdk.pendo.io.model.Context2;

public interface ItemCallback<C extends Context2> extends Observer2 {
  void accept(C context);
}
