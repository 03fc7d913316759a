/*
 * An empty final class with no fields or methods beyond the implicit constructor.
 */
package net.evvotec.sip.di.application;

public final class GlideApp {
}
