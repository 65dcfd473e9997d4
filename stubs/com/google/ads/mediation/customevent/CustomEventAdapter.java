// Stands in for the ads SDK's class of this name, which no registry serves.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
