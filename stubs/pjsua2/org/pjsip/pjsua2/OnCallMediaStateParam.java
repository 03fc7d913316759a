// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onCallMediaState; the new state is read through Call.getInfo.
package org.pjsip.pjsua2;

public class OnCallMediaStateParam {
}
