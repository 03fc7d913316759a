/*
 * Package-private class that holds no state and has only a public no-argument constructor.
 */
package net.evvotec.sip.sip.portsip;

class ErrorHelper {

    public ErrorHelper() {
    }
}
