/*
 * Declares no members, so implementers gain only the type.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

interface IMessageReactionsClickHandler
