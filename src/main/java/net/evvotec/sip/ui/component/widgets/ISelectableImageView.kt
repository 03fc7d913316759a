/*
 * Declares an empty interface with no members of its own.
 */
package net.evvotec.sip.ui.component.widgets

interface ISelectableImageView
