/*
 * A Guava ListenableFuture of Object under its own type, adding no methods.
 */
package ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncResult extends ListenableFuture<Object> {
}
