/*
 * An empty class; the tests only check that the same instance passes through.
 */
package ads;

public class ServerConfig {
}
