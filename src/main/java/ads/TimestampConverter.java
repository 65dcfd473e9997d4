/*
 * Converts an SCR value into another timestamp, as a long.
 */
package ads;

public interface TimestampConverter {
    long convert(long scr);
}
