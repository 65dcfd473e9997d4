/*
 * Holds an ObjectHolder, an Android Handler and a bridge listener together as one value; it does
 * no work of its own.
 */
package ads;

import android.os.Handler;

import app.wrapper.ObjectHolder;

public class HandlerBridge {
    public final ObjectHolder holder;
    public final Handler handler;
    public final BridgeListener listener;

    public HandlerBridge(ObjectHolder holder, Handler handler, BridgeListener listener) {
        this.holder = holder;
        this.handler = handler;
        this.listener = listener;
    }
}
