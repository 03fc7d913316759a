/*
 * Callback extending Observer2 that takes a Session2, two Request2 values (item, then target) and
 * a context.
 */
package sdk.pendo.io.events;

import sdk.pendo.io.model.Context2;
import sdk.pendo.io.model.Request2;
import sdk.pendo.io.model.Session2;

public interface TripleCallback<C extends Context2> extends Observer2 {
  void accept(Session2 source, Request2 item, Request2 target, C context);
}
