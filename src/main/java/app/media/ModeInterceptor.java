/*
 * Network interceptor whose mode picks the handler: mode 0 passes the chain to a_2.d, and every
 * other mode passes it to a_2.c, returning that response.
 */
package app.media;

import sdk.pendo.io.w2.d0_2;
import sdk.pendo.io.w2.w;

public final class ModeInterceptor implements w {
    public final int mode;

    public ModeInterceptor(int value) {
        this.mode = value;
    }

    @Override
    public final d0_2 a(w.a_2 chain) {
        switch (this.mode) {
            default: {
                d0_2 result = sdk.pendo.io.network.interfaces.a_2.c(chain);
                return result;
            }
            case 0: 
        }
        d0_2 result = sdk.pendo.io.network.interfaces.a_2.d(chain);
        return result;
    }
}
