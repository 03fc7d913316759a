/*
 * Single-method interface, so a lambda taking a Session can be passed as a rejector.
 */
package net.evvotec.sip.sip

fun interface ISessionRejector {
  fun reject(session: Session)
}
