// Stand-in for the pjsua2 SIP stack (not served by any registry): writes the text of the SIP
// messages the stack and its local peer exchange, so that callbacks carry a real wholeMsg.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;

final class SipText {
  private SipText() {
  }

  /** Start line plus header lines, ended as SIP ends a message without a body. */
  static String message(String startLine, List<String> headers) {
    StringBuilder text = new StringBuilder(startLine).append("\r\n");
    for (String header : headers) {
      text.append(header).append("\r\n");
    }
    return text.append("Content-Length: 0\r\n\r\n").toString();
  }

  /** The usual headers of a request or response, in the order SIP writes them. */
  static List<String> headers(String from, String to, String callId, int cseq, String method) {
    List<String> headers = new ArrayList<>();
    headers.add("From: " + nameAddr(from));
    headers.add("To: " + nameAddr(to));
    headers.add("Call-ID: " + callId);
    headers.add("CSeq: " + cseq + " " + method);
    return headers;
  }

  /** Adds "Name: value" for each header of the vector; a null vector adds nothing. */
  static void addAll(List<String> headers, SipHeaderVector extra) {
    if (extra == null) return;
    for (SipHeader header : extra) {
      headers.add(header.getHName() + ": " + header.getHValue());
    }
  }

  /** "sip:100@host" becomes "<sip:100@host>"; a value already in name-addr form is kept. */
  static String nameAddr(String uri) {
    return uri.indexOf('<') >= 0 ? uri : "<" + uri + ">";
  }

  /** "\"Bob\" <sip:100@host>" becomes "sip:100@host"; a bare URI is kept. */
  static String bareUri(String uri) {
    int lt = uri.indexOf('<');
    int gt = uri.indexOf('>', lt + 1);
    return lt >= 0 && gt > lt ? uri.substring(lt + 1, gt) : uri.trim();
  }

  /** The host (and port) of a SIP URI: "sip:100@host:5061;transport=tls" gives "host:5061". */
  static String hostOf(String uri) {
    String bare = bareUri(uri);
    int colon = bare.indexOf(':');
    String rest = colon >= 0 ? bare.substring(colon + 1) : bare;
    int at = rest.indexOf('@');
    if (at >= 0) rest = rest.substring(at + 1);
    int end = rest.length();
    for (char stop : new char[] {';', '?', '>'}) {
      int i = rest.indexOf(stop);
      if (i >= 0 && i < end) end = i;
    }
    return rest.substring(0, end);
  }

  /** The reason phrase SIP gives a status code. */
  static String reason(int code) {
    switch (code) {
      case 100: return "Trying";
      case 180: return "Ringing";
      case 183: return "Session Progress";
      case 200: return "OK";
      case 202: return "Accepted";
      case 404: return "Not Found";
      case 480: return "Temporarily Unavailable";
      case 486: return "Busy Here";
      case 487: return "Request Terminated";
      case 488: return "Not Acceptable Here";
      case 500: return "Server Internal Error";
      case 503: return "Service Unavailable";
      case 603: return "Decline";
      case 606: return "Not Acceptable";
      default: break;
    }
    if (code < 200) return "Session Progress";
    if (code < 300) return "OK";
    if (code < 400) return "Redirection";
    if (code < 500) return "Client Error";
    if (code < 600) return "Server Error";
    return "Global Failure";
  }
}
