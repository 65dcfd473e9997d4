/*
 * Searches input for a target timestamp, and is told when seeking ends.
 */
package ads;

public interface TimestampSearcher {
    TimestampResult searchForTimestamp(ExtractorSource input, long targetTimestamp);

    void onSeekFinished();
}
