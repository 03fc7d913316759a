/*
 * A message-less exception; catching code branches on this class, not on text.
 */
package net.evvotec.sip.domain.model.settings

class FmFmRuleInvalidNumberException : Exception()
