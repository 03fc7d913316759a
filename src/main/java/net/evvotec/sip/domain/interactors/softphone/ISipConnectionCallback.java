/*
 * Declares an empty package-private interface with no methods.
 */
package net.evvotec.sip.domain.interactors.softphone;

interface ISipConnectionCallback {}
