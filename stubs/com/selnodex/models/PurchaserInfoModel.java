// Stand-in for the subscriptions SDK's purchaser model (the SDK is not served).
package com.selnodex.models;

import java.util.Map;

/** The access levels the current user holds, by id. */
public class PurchaserInfoModel {
  private final Map<String, AccessLevelInfoModel> accessLevels;

  public PurchaserInfoModel(Map<String, AccessLevelInfoModel> accessLevels) {
    this.accessLevels = accessLevels;
  }

  public Map<String, AccessLevelInfoModel> getAccessLevels() { return accessLevels; }
}
