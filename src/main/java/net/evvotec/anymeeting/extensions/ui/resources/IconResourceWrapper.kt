/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package net.evvotec.anymeeting.extensions.ui.resources

class IconResourceWrapper
