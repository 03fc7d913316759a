// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onStreamDestroyed.
package org.pjsip.pjsua2;

public class OnStreamDestroyedParam {
}
