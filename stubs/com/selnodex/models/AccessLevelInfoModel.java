// Stand-in for the subscriptions SDK's access level model (the SDK is not served).
package com.selnodex.models;

/** What a purchase grants, such as "premium", and until when. */
public class AccessLevelInfoModel {
  private final String id;
  private final boolean active;
  private final String vendorProductId;
  private final String expiresAt;

  public AccessLevelInfoModel(String id, boolean active, String vendorProductId, String expiresAt) {
    this.id = id;
    this.active = active;
    this.vendorProductId = vendorProductId;
    this.expiresAt = expiresAt;
  }

  public String getId() { return id; }

  public boolean isActive() { return active; }

  public String getVendorProductId() { return vendorProductId; }

  public String getExpiresAt() { return expiresAt; }

  /** An access with no expiry date never ends. */
  public boolean isLifetime() { return expiresAt == null; }

  /** An active access with an expiry date is a subscription that renews at that date. */
  public boolean getWillRenew() { return active && expiresAt != null; }

  @Override
  public String toString() { return "AccessLevelInfoModel(" + id + ", active=" + active + ")"; }
}
