/*
 * Declares only an empty internal class with no members.
 */
package net.evvotec.anymeeting.extensions.ui

internal class `Helpers`
