/*
 * The outcome of one step of a timestamp search. It is either none, a guess that was too high or
 * too low with the timestamp and position seen, or a position that was found.
 */
package ads;

public class TimestampResult {
    public enum Type { NONE, OVERESTIMATED, UNDERESTIMATED, FOUND }

    /**
     * Uses the same no-timestamp sentinel as ScrReader, and -1 for no position.
     */
    public static final TimestampResult NONE = new TimestampResult(Type.NONE, -9223372036854775807L, -1);

    public final Type type;
    public final long timestamp;
    public final long position;

    private TimestampResult(Type type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }

    public static TimestampResult overestimated(long timestamp, long position) {
        return new TimestampResult(Type.OVERESTIMATED, timestamp, position);
    }

    public static TimestampResult underestimated(long timestamp, long position) {
        return new TimestampResult(Type.UNDERESTIMATED, timestamp, position);
    }

    /**
     * A found result carries only the position; its timestamp is the sentinel.
     */
    public static TimestampResult found(long position) {
        return new TimestampResult(Type.FOUND, -9223372036854775807L, position);
    }
}
