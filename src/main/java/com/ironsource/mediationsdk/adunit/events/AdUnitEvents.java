/*
 * Turns each ad-unit lifecycle step, such as opening, clicking, rewarding, capping or failing to
 * show, into an event type plus a map of string keys, and hands both to the inherited reporting
 * methods. Most methods start from a map obtained with the placement name and then add optional
 * fields. The rewarded path alone builds its map directly and calls the tracker with a separate
 * duration argument instead of sendEvent.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import eventing.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class AdUnitEvents extends BaseEventReporter {

    public AdUnitEvents(AdUnitEventTracker tracker) {
        super(tracker);
    }

    public final void reportAdClicked(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.AD_CLICKED, map);
    }

    public final void reportAdClosed(String placement, String auctionId) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        // The auction id goes under the generic ext1 key only when it is neither null nor empty,
        // so a close with no auction carries just what the placement step produced.
        if (!TextUtils.isEmpty(auctionId)) {
            map.put("ext1", auctionId);
        }
        sendEvent(AdEventType.AD_CLOSED, map);
    }

    public final void reportAdEnded(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.AD_ENDED, map);
    }

    public final void reportAdOpened(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.AD_OPENED, map);
    }

    /**
     * Unlike the other reporters, this one goes straight to the tracker so the ad duration travels
     * as its own argument rather than inside the map.
     */
    public final void reportAdRewarded(
        String placement,
        String rewardName,
        int rewardAmount,
        long adDuration,
        String auctionId,
        long rewardDuration,
        Map<String, Object> additionalData,
        String dynamicUserId)
    {
        HashMap<String,Object> map = new HashMap<>();
        map.put("placement", placement);
        map.put("rewardName", rewardName);
        map.put("rewardAmount", rewardAmount);
        map.put("transId", auctionId);
        // A zero reward duration counts as absent and is omitted, while the auction id is put
        // under transId even when null.
        if (rewardDuration != 0) {
            map.put("duration", rewardDuration);
        }
        // additionalData must be non-null, since HashMap.putAll throws on null; its entries
        // override any fixed key of the same name, and only dynamicUserId, put afterwards, can
        // override them.
        map.putAll(additionalData);
        if (!TextUtils.isEmpty(dynamicUserId)) {
            map.put("dynamicUserId", dynamicUserId);
        }

        tracker.reportEvent(AdEventType.AD_REWARDED, map, adDuration);
    }

    public final void reportAdStarted(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.AD_STARTED, map);
    }

    public final void reportAdVisible(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.AD_VISIBLE, map);
    }

    public final void reportPlacementCapped(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.PLACEMENT_CAPPED, map);
    }

    public final void reportSessionCapped() {
        // Session capping has no placement, so null is passed as the data map.
        sendEvent(AdEventType.SESSION_CAPPED, null);
    }

    public final void reportShowAd(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.SHOW_AD, map);
    }

    public final void reportShowAdChance(boolean isAdAvailable) {
        HashMap<String, Object> map = new HashMap<>();
        String str = "status";
        String str2;
        // The flag is sent as the string true or false, not as a Boolean.
        if (isAdAvailable) {
            str2 = "true";
        } else {
            str2 = "false";
        }
        map.put(str, str2);
        sendEvent(AdEventType.SHOW_AD_CHANCE, map);
    }

    public final void reportShowAdFailed(String placement, int errorCode, String errorReason, String auctionId) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        // errorCode is stored boxed as an Integer and reason is put even when null, while ext1
        // follows the same non-empty rule as reportAdClosed.
        map.put("errorCode", errorCode);
        map.put("reason", errorReason);
        if (!TextUtils.isEmpty(auctionId)) {
            map.put("ext1", auctionId);
        }
        sendEvent(AdEventType.SHOW_AD_FAILED, map);
    }

    public final void reportShowAdSuccess(String placement) {
        HashMap<String, Object> map = androidx.constraintlayout.solver.a_2.g("placement", placement);
        sendEvent(AdEventType.SHOW_AD_SUCCESS, map);
    }
}
