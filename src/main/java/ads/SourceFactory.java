/*
 * Returns a DataStream from createSource.
 */
package ads;

public interface SourceFactory {
    DataStream createSource();
}
