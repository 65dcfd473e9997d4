/*
 * Supplies an AdLoaderHandle on each call to get.
 */
package ads;

public interface ValueSource {
    AdLoaderHandle get();
}
