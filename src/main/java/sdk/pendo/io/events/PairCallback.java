/*
 * Callback extending Observer2 that receives a Request2 together with its context.
 */
package sdk.pendo.io.events;

import sdk.pendo.io.model.Context2;
import sdk.pendo.io.model.Request2;

public interface PairCallback<C extends Context2> extends Observer2 {
  void accept(Request2 item, C context);
}
