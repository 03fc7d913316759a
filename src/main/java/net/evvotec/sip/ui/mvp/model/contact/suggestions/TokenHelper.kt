/*
 * Interface with no members, used only as a type.
 */
package net.evvotec.sip.ui.mvp.model.contact.suggestions

interface TokenHelper
