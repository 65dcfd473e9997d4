/*
 * An Executor under its own type; AdExecutors.DEFAULT is a lambda of it.
 */
package ads;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
