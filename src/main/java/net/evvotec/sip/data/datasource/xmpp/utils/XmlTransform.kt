/*
 * Sealed marker interface with no members, implemented by XmlTagTransform.
 */
package net.evvotec.sip.data.datasource.xmpp.utils

internal sealed interface XmlTransform
