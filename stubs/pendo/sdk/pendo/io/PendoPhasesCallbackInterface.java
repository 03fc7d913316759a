/*
 * Stand-in for the Pendo analytics SDK (not served by any registry): the optional callback that
 * Pendo.setup reports its outcome to.
 */
package sdk.pendo.io;

public interface PendoPhasesCallbackInterface {

    void onInitComplete();

    void onInitFailed();
}
