/*
 * An empty class, passed along by identity together with a ServerConfig.
 */
package ads;

public class ServerResponse {
}
