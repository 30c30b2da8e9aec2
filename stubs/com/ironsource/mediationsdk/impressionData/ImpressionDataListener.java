// Stand-in for ironSource's impression listener (see mediationsdk/IronSource.kt).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData data);
}
