/*
 * Adapts a Kotlin no-argument function to a listener: invoke passes the stored source id to the
 * listener and returns whatever Unit the listener returns.
 */
package app.client.core.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {
    final Listener mListener;
    final int mSourceId;

    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }

    public interface Listener {
        Unit _internalCallbackInvoke(int sourceId);
    }
}
