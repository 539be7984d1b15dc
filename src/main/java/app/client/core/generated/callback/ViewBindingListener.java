package app.client.core.generated.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewBindingListener implements Function0<Unit> {
    final Listener mListener;
    final int mSourceId;

    public ViewBindingListener(Listener listener, int sourceId) {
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
