/*
 * Declares an inner, non-static Runnable, so each instance needs an enclosing CancellableExecutor;
 * neither class has state or other methods.
 */
package net.evvotec.sipdata.utils.async;

public class CancellableExecutor {

    public class CancellableExecutorRunnable implements Runnable {

        /**
         * Always fails with a NullPointerException.
         */
        @Override
        public final void run() {
            try {
                throw null;
            } catch (Throwable t) {
                throw null;
            }
        }
    }
}
