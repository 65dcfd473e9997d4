/*
 * An empty interface; AdLoaderComponent implements it and ValueSource returns it.
 */
package ads;

public interface AdLoaderHandle {
}
