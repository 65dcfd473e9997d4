package ads;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A key that holds its throwable weakly and matches another key only by that same object. */
public class WeakThrowableKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakThrowableKey(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof WeakThrowableKey && get() != null
                && get() == ((WeakThrowableKey) other).get();
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
