/*
 * Builds the payloads for auction-stage events and passes each with its AdEventType to the
 * inherited sendEvent. Each method creates a fresh map with fixed keys. Optional text is added
 * only when present.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

import reporting.AdUnitEventReporter;

/**
 * Ad-Unit auction event reporter
 */
public final class AuctionEventReporter extends AdUnitEventReporter {

    public AuctionEventReporter(AdUnitEventTracker adUnitEventTracker) {
        super(adUnitEventTracker);
    }

    /**
     * Sends no payload, so only extra params, if any, end up in the event.
     */
    public final void reportAuctionRequest() {
        sendEvent(AdEventType.AUCTION_REQUEST, null);
    }

    public final void reportAuctionSuccess(long durationMillis) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("duration", durationMillis);

        sendEvent(AdEventType.AUCTION_SUCCESS, data);
    }

    /**
     * errorCode and duration are always included. reason is omitted when errorMessage is null or
     * empty.
     */
    public final void reportAuctionFailed(long durationMillis, int errorCode, String errorMessage) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("duration", durationMillis);
        data.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(errorMessage)) {
            data.put("reason", errorMessage);
        }

        sendEvent(AdEventType.AUCTION_FAILED, data);
    }

    /**
     * The waterfall string is passed as-is under the generic "ext1" key, and the result variant
     * below uses the same key.
     */
    public final void reportAuctionRequestWaterfall(String waterfall) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ext1", waterfall);

        sendEvent(AdEventType.AUCTION_REQUEST_WATERFALL, data);
    }

    public final void reportAuctionResultWaterfall(String waterfall) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ext1", waterfall);

        sendEvent(AdEventType.AUCTION_RESULT_WATERFALL, data);
    }

    /**
     * auctionId is stored even when it is null.
     */
    public final void reportAdUnitCapped(String auctionId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("auctionId", auctionId);

        sendEvent(AdEventType.AD_UNIT_CAPPED, data);
    }
}
