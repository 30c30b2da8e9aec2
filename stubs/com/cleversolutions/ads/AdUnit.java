// Stand-in for the ad-mediation SDK's ad-unit interface (not served by any registry): what the
// core's agents and impression data report of an ad, as Java getters.
package com.cleversolutions.ads;

public interface AdUnit {
    AdType getAdType();
    String getAdUnitId();
    String getNetworkName();
    int getPriority();
    double getLatency();

    default String getAdapterName() { return getAdapterVersion(); }
    default double getRevenue() { return getCpmValue() / 1000.0; }
    default String getPlacementName() { return null; }
    default String getLabel() { return null; }
    default String getAdapterVersion() { return ""; }
    default double getCpmValue() { return 0.0; }
    default String getCreativeId() { return null; }
}
