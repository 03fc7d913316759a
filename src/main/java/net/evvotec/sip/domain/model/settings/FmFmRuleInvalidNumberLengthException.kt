/*
 * It carries no message or cause; the class alone identifies the failure.
 */
package net.evvotec.sip.domain.model.settings

class FmFmRuleInvalidNumberLengthException : Exception()
