// Stand-in for the pjsua2 SIP stack (not served by any registry): SIP transport types; adding
// PJSIP_TRANSPORT_IPV6 gives the IPv6 variant.
package org.pjsip.pjsua2;

public final class pjsip_transport_type_e {
  public static final int PJSIP_TRANSPORT_UDP = 1;
  public static final int PJSIP_TRANSPORT_TCP = 2;
  public static final int PJSIP_TRANSPORT_TLS = 3;
  public static final int PJSIP_TRANSPORT_IPV6 = 128;

  private pjsip_transport_type_e() {
  }
}
