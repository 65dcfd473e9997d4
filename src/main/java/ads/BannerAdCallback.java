/*
 * Holds one AdapterListener, fixed at construction, and does nothing else.
 */
package ads;

public class BannerAdCallback {
    public final AdapterListener listener;

    public BannerAdCallback(AdapterListener listener) {
        this.listener = listener;
    }
}
