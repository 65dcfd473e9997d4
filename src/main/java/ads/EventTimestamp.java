/*
 * An empty class whose instances serve as per-event timestamp entries.
 */
package ads;

public class EventTimestamp {
}
