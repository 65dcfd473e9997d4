/*
 * An ad load error made of a code, a message and a domain.
 */
package v2;

public class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The form that the listeners take. */
    public AdFailure toParcel() {
        // A new object with the same three fields, so each listener gets its own instance.
        return new AdFailure(this.code, this.message, this.domain);
    }
}
