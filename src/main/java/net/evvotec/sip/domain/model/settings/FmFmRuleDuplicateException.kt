/*
 * It has no message or cause, so only its type tells callers what went wrong.
 */
package net.evvotec.sip.domain.model.settings

class FmFmRuleDuplicateException : Exception()
