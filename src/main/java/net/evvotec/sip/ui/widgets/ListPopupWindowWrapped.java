/*
 * Declares an empty public class with no fields or methods.
 */
package net.evvotec.sip.ui.widgets;

public class ListPopupWindowWrapped {
}
