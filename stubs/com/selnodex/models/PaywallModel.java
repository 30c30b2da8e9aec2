// Stand-in for the subscriptions SDK's paywall model (the SDK is not served).
package com.selnodex.models;

import java.util.List;

/** A paywall: its products and the payload the app configures it with. */
public class PaywallModel {
  private final String developerId;
  private final String name;
  private final List<ProductModel> products;
  private final String customPayloadString;

  public PaywallModel(String developerId, String name, List<ProductModel> products, String customPayloadString) {
    this.developerId = developerId;
    this.name = name;
    this.products = products;
    this.customPayloadString = customPayloadString;
  }

  public String getDeveloperId() { return developerId; }

  public String getName() { return name; }

  public List<ProductModel> getProducts() { return products; }

  public String getCustomPayloadString() { return customPayloadString; }

  @Override
  public String toString() { return "PaywallModel(" + developerId + ", " + products + ")"; }
}
