/*
 * An empty interface for a loaded mediation ad.
 */
package mediation;

public interface MediationAd {
}
