/*
 * An IOException thrown when bytes cannot be parsed as a proto message.
 */
package ads;

import java.io.IOException;

public class InvalidProtoException extends IOException {
    public InvalidProtoException(String message) {
        super(message);
    }
}
