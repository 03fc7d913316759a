/*
 * Empty package-private base class; it declares no fields or methods.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners;

abstract class BaseMucListener {
}
