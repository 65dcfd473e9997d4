/*
 * Input that reports its current read position and its total length.
 */
package ads;

public interface ExtractorSource {
    long getPosition();

    long getLength();
}
