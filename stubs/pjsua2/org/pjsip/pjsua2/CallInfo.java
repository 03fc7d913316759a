// Stand-in for the pjsua2 SIP stack (not served by any registry): a snapshot of a call, taken by
// Call.getInfo (role 0 = outgoing, 1 = incoming).
package org.pjsip.pjsua2;

public class CallInfo {
  int id;
  int role;
  int state;
  String stateText = "";
  int lastStatusCode;
  String lastReason = "";
  String localUri = "";
  String localContact = "";
  String remoteUri = "";
  String remoteContact = "";
  String callIdString = "";
  CallMediaInfoVector media = new CallMediaInfoVector();
  CallSetting setting = new CallSetting(true);

  public int getId() {
    return id;
  }

  public int getRole() {
    return role;
  }

  public int getState() {
    return state;
  }

  public String getStateText() {
    return stateText;
  }

  public int getLastStatusCode() {
    return lastStatusCode;
  }

  public String getLastReason() {
    return lastReason;
  }

  public String getLocalUri() {
    return localUri;
  }

  public String getLocalContact() {
    return localContact;
  }

  public String getRemoteUri() {
    return remoteUri;
  }

  public String getRemoteContact() {
    return remoteContact;
  }

  public String getCallIdString() {
    return callIdString;
  }

  public CallMediaInfoVector getMedia() {
    return media;
  }

  public CallSetting getSetting() {
    return setting;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
