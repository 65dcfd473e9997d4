/*
 * Holds one AdapterListener, fixed at construction, as BannerAdCallback does.
 */
package ads;

public class MediationAdCallback {
    public final AdapterListener listener;

    public MediationAdCallback(AdapterListener listener) {
        this.listener = listener;
    }
}
