// Stand-in for the subscriptions SDK's product model (the SDK is not served): the members the app reads.
package com.selnodex.models;

import com.android.billingclient.api.SkuDetails;

/** A store product offered on a paywall. */
public class ProductModel {
  private final String vendorProductId;
  private final Double price;
  private final String localizedPrice;
  private final String localizedSubscriptionPeriod;
  private final SkuDetails skuDetails;

  public ProductModel(String vendorProductId, Double price, String localizedPrice,
      String localizedSubscriptionPeriod, SkuDetails skuDetails) {
    this.vendorProductId = vendorProductId;
    this.price = price;
    this.localizedPrice = localizedPrice;
    this.localizedSubscriptionPeriod = localizedSubscriptionPeriod;
    this.skuDetails = skuDetails;
  }

  public String getVendorProductId() { return vendorProductId; }

  public Double getPrice() { return price; }

  public String getLocalizedPrice() { return localizedPrice; }

  public String getLocalizedSubscriptionPeriod() { return localizedSubscriptionPeriod; }

  public SkuDetails getSkuDetails() { return skuDetails; }

  @Override
  public String toString() { return "ProductModel(" + vendorProductId + ", " + localizedPrice + ")"; }
}
