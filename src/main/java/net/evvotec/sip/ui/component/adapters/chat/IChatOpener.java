/*
 * Declares an interface with no members; implementers gain no methods from it.
 */
package net.evvotec.sip.ui.component.adapters.chat;

public interface IChatOpener {
}
