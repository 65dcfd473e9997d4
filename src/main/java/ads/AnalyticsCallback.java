/*
 * An empty interface, a type for analytics callbacks with no methods.
 */
package ads;

public interface AnalyticsCallback {
}
