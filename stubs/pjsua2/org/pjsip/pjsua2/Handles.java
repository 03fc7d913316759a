// Stand-in for the pjsua2 SIP stack (not served by any registry): hands out the handle numbers that
// the SWIG-shaped wrappers keep in swigCPtr; no native memory stands behind them.
package org.pjsip.pjsua2;

import java.util.concurrent.atomic.AtomicLong;

final class Handles {
  private static final AtomicLong NEXT = new AtomicLong(1);

  private Handles() {
  }

  /** A handle no other wrapper has; never 0, which means null. */
  static long next() {
    return NEXT.getAndIncrement();
  }
}
