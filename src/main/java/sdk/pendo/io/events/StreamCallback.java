/*
 * Callback extending Observer2 that receives a Payload together with a context.
 */
package sdk.pendo.io.events;

import sdk.pendo.io.model.Context2;
import sdk.pendo.io.data.Payload;

public interface StreamCallback<C extends Context2> extends Observer2 {
  void accept(Payload item, C context);
}
