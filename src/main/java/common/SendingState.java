package common;

import android.os.IInterface;

/** Cancel token of a pending current-location request, handed back by the remote service. */
public interface SendingState extends IInterface {

    final class Stub {
        /** Transaction code of the cancel call. */
        public static final int code = 2;

        private Stub() {}
    }
}
