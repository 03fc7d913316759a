/*
 * An empty class declaration with no members, constructor parameters or behavior.
 */
package net.evvotec.sip.deeplink.pendo

class PendoDeepLinkHandler
