/*
 * Subclasses the PJSUA2 IpChangeParam without adding any members.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.IpChangeParam

class UIpChangeParam : IpChangeParam()
