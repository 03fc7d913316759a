/*
 * Marker interface with no members that only tags implementing image views.
 */
package net.evvotec.sip.ui.widgets

interface ISelectableImageView
