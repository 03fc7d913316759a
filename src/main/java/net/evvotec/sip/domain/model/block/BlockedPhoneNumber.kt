/*
 * Pairs a blocked phone number with a nullable type and scope.
 */
package net.evvotec.sip.domain.model.block

class BlockedPhoneNumber(val phoneNumber: String, val type: BlockedPhoneNumberType?, val scope: BlockedPhoneNumberScope?)
