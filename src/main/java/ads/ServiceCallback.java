/*
 * Receives an AdService through onService.
 */
package ads;

public interface ServiceCallback {
    void onService(AdService service);
}
