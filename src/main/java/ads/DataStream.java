/*
 * An empty interface for streams, implemented by ByteArraySource.
 */
package ads;

public interface DataStream {
}
