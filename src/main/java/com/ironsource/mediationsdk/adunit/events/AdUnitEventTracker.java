/*
 * Converts ad-unit event types into numeric event ids and logs them with a JSON payload. Two
 * tables map each AdEventType to an EventIdPair: one table for interstitial and one for rewarded
 * video. The EventSource given at construction picks the mediation or provider id from a pair, and
 * -1 means "do not log". reportEvent looks up the id, merges extra params with the caller's data,
 * and passes an EventData to the events manager chosen by ad unit. The constructor fills the
 * tables before it creates the reporters, and each reporter receives this tracker.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.BaseEventsManager;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Tracker for ad-unit sdk events
 */
public final class AdUnitEventTracker {

    /**
     * Selects which half of an EventIdPair is used; it is fixed per tracker through mSource.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER
    }

    /**
     * Holds the two ids one event type can have, and -1 in a slot means the event is not logged
     * for that source. As a non-static inner class, each instance keeps a reference to its
     * enclosing tracker.
     */
    public final class EventIdPair {

        public int mediationId;
        public int providerId;


        public EventIdPair(int mediationId, int providerId) {
            this.mediationId = mediationId;
            this.providerId = providerId;
        }

        /**
         * Any value other than MEDIATION, null included, yields providerId, because
         * MEDIATION.equals(null) is false.
         */
        public final int getIdFor(EventSource eventSource) {
            return EventSource.MEDIATION.equals(eventSource) ? mediationId : providerId;
        }
    }

    /**
     * Decides both which table reportEvent consults and which events manager receives the events.
     */
    public IronSource.AD_UNIT mAdUnit;
    public EventSource mSource;
    public HashMap<AdEventType, EventIdPair> mInterstitialEventIds;
    public HashMap<AdEventType, EventIdPair> mRewardedEventIds;
    public EventExtraParamsProvider mExtraParamsProvider;
    /**
     * Set once in the constructor and never cleared by release(), so reportEvent can keep sending
     * after release.
     */
    public BaseEventsManager mEventSender;
    public SessionEventReporter sessionEvents;
    public InstanceEventReporter instanceEvents;
    public TroubleshootEventReporter troubleshootEvents;
    public AuctionEventReporter auctionEvents;
    public AdUnitEvents adEvents;
    public LoadEventReporter loadEvents;


    public AdUnitEventTracker(IronSource.AD_UNIT adUnit, EventSource eventSource, EventExtraParamsProvider extraParamsProvider) {
        mAdUnit = adUnit;
        mSource = eventSource;
        mExtraParamsProvider = extraParamsProvider;
        // REWARDED_VIDEO and OFFERWALL go to the rewarded manager, and every other unit,
        // INTERSTITIAL included, goes to the interstitial manager. A null adUnit throws here
        // because equals is called on it.
        mEventSender = (mAdUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || mAdUnit.equals(IronSource.AD_UNIT.OFFERWALL))
                ? RewardedVideoEventsManager.getInstance()
                : InterstitialEventsManager.getInstance();

        // Interstitial

        mInterstitialEventIds = new HashMap<>();

        // For example, LOAD_AD below yields 2001 under MEDIATION and 2002 under PROVIDER, while
        // INIT_STARTED yields 82312 under MEDIATION and -1 under PROVIDER, so a provider tracker
        // drops it.
        mInterstitialEventIds.put(AdEventType.INIT_STARTED, new EventIdPair(82312, -1));
        mInterstitialEventIds.put(AdEventType.INIT_ENDED, new EventIdPair(82313, -1));
        mInterstitialEventIds.put(AdEventType.SESSION_CAPPED, new EventIdPair(-1, 2401));
        mInterstitialEventIds.put(AdEventType.PLACEMENT_CAPPED, new EventIdPair(2400, -1));
        mInterstitialEventIds.put(AdEventType.AUCTION_REQUEST, new EventIdPair(2000, -1));
        mInterstitialEventIds.put(AdEventType.AUCTION_SUCCESS, new EventIdPair(2301, -1));
        mInterstitialEventIds.put(AdEventType.AUCTION_FAILED, new EventIdPair(2300, -1));
        mInterstitialEventIds.put(AdEventType.AUCTION_REQUEST_WATERFALL, new EventIdPair(2310, -1));
        mInterstitialEventIds.put(AdEventType.AUCTION_RESULT_WATERFALL, new EventIdPair(2311, -1));
        // Both slots are -1, so INIT_SUCCESS and INIT_FAILED are never logged for interstitial
        // from either source, even though the key exists.
        mInterstitialEventIds.put(AdEventType.INIT_SUCCESS, new EventIdPair(-1, -1));
        mInterstitialEventIds.put(AdEventType.INIT_FAILED, new EventIdPair(-1, -1));

        mInterstitialEventIds.put(AdEventType.SHOW_AD_SUCCESS, new EventIdPair(-1, 2202));
        mInterstitialEventIds.put(AdEventType.AD_OPENED, new EventIdPair(-1, 2005));
        mInterstitialEventIds.put(AdEventType.AD_CLOSED, new EventIdPair(-1, 2204));
        mInterstitialEventIds.put(AdEventType.AD_CLICKED, new EventIdPair(-1, 2006));
        mInterstitialEventIds.put(AdEventType.LOAD_AD, new EventIdPair(2001, 2002));
        mInterstitialEventIds.put(AdEventType.LOAD_AD_SUCCESS, new EventIdPair(2004, 2003));
        mInterstitialEventIds.put(AdEventType.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(2110, 2200));
        mInterstitialEventIds.put(AdEventType.LOAD_AD_NO_FILL, new EventIdPair(-1, 2213));
        mInterstitialEventIds.put(AdEventType.SHOW_AD, new EventIdPair(2100, 2201));
        mInterstitialEventIds.put(AdEventType.SHOW_AD_FAILED, new EventIdPair(2111, 2203));

        mInterstitialEventIds.put(AdEventType.AD_UNIT_CAPPED, new EventIdPair(2303, -1));
        mInterstitialEventIds.put(AdEventType.COLLECT_TOKEN, new EventIdPair(2320, 2020));
        mInterstitialEventIds.put(AdEventType.COLLECT_TOKENS_COMPLETED, new EventIdPair(2321, -1));
        mInterstitialEventIds.put(AdEventType.COLLECT_TOKENS_FAILED, new EventIdPair(2322, -1));

        // These pairs repeat the same id in both slots, so the event is logged identically
        // whichever source the tracker has.
        mInterstitialEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(2021, 2021));
        mInterstitialEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(2022, 2022));
        mInterstitialEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(2023, 2023));

        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventIdPair(82010, 82010));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventIdPair(82011, 82011));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(82040, 82040));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(82041, 82041));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(82050, 82050));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(82051, 82051));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(82060, 82060));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(82061, 82061));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(82070, 82070));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(82071, 82071));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventIdPair(82074, 82074));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventIdPair(82075, 82075));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(82073, 82073));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(82072, 82072));
        // Only a mediation-sourced tracker logs this, since the provider slot is -1.
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(82317, -1));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventIdPair(88000, 88000));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventIdPair(88001, 88001));
        mInterstitialEventIds.put(AdEventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventIdPair(88002, 88002));
        // Rewarded

        mRewardedEventIds = new HashMap<>();

        // Keys present only here, such as AD_VISIBLE, AD_REWARDED or SHOW_AD_CHANCE, are dropped
        // by an interstitial tracker because containsKey fails in reportEvent.
        mRewardedEventIds.put(AdEventType.INIT_STARTED, new EventIdPair(81312, -1));
        mRewardedEventIds.put(AdEventType.INIT_ENDED, new EventIdPair(81313, -1));
        mRewardedEventIds.put(AdEventType.SESSION_CAPPED, new EventIdPair(-1, 1401));
        mRewardedEventIds.put(AdEventType.PLACEMENT_CAPPED, new EventIdPair(1400, -1));
        mRewardedEventIds.put(AdEventType.AUCTION_REQUEST, new EventIdPair(1300, -1));
        mRewardedEventIds.put(AdEventType.AUCTION_SUCCESS, new EventIdPair(1302, -1));
        mRewardedEventIds.put(AdEventType.AUCTION_FAILED, new EventIdPair(1301, -1));
        mRewardedEventIds.put(AdEventType.AUCTION_REQUEST_WATERFALL, new EventIdPair(1310, -1));
        mRewardedEventIds.put(AdEventType.AUCTION_RESULT_WATERFALL, new EventIdPair(1311, -1));
        mRewardedEventIds.put(AdEventType.INIT_SUCCESS, new EventIdPair(-1, -1));
        mRewardedEventIds.put(AdEventType.INIT_FAILED, new EventIdPair(-1, -1));

        mRewardedEventIds.put(AdEventType.AD_VISIBLE, new EventIdPair(-1, 1206));
        mRewardedEventIds.put(AdEventType.AD_OPENED, new EventIdPair(-1, 1005));
        mRewardedEventIds.put(AdEventType.AD_CLOSED, new EventIdPair(-1, 1203));
        mRewardedEventIds.put(AdEventType.AD_STARTED, new EventIdPair(-1, 1204));
        mRewardedEventIds.put(AdEventType.AD_ENDED, new EventIdPair(-1, 1205));
        mRewardedEventIds.put(AdEventType.AD_CLICKED, new EventIdPair(-1, 1006));
        mRewardedEventIds.put(AdEventType.AD_REWARDED, new EventIdPair(-1, 1010));
        mRewardedEventIds.put(AdEventType.AD_AVAILABILITY_CHANGED_TRUE, new EventIdPair(1111, 1207));
        mRewardedEventIds.put(AdEventType.AD_AVAILABILITY_CHANGED_FALSE, new EventIdPair(1112, 1208));

        mRewardedEventIds.put(AdEventType.LOAD_AD, new EventIdPair(1000, 1001));
        mRewardedEventIds.put(AdEventType.LOAD_AD_SUCCESS, new EventIdPair(1003, 1002));
        mRewardedEventIds.put(AdEventType.LOAD_AD_FAILED, new EventIdPair(-1, 1200));
        mRewardedEventIds.put(AdEventType.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(1220, 1212));
        mRewardedEventIds.put(AdEventType.LOAD_AD_NO_FILL, new EventIdPair(-1, 1213));
        mRewardedEventIds.put(AdEventType.SHOW_AD, new EventIdPair(1100, 1201));
        mRewardedEventIds.put(AdEventType.SHOW_AD_CHANCE, new EventIdPair(-1, 1209));
        mRewardedEventIds.put(AdEventType.SHOW_AD_FAILED, new EventIdPair(1113, 1202));
        mRewardedEventIds.put(AdEventType.AD_UNIT_CAPPED, new EventIdPair(1303, -1));
        mRewardedEventIds.put(AdEventType.COLLECT_TOKEN, new EventIdPair(1320, 1020));
        mRewardedEventIds.put(AdEventType.COLLECT_TOKENS_COMPLETED, new EventIdPair(1321, -1));
        mRewardedEventIds.put(AdEventType.COLLECT_TOKENS_FAILED, new EventIdPair(1322, -1));

        mRewardedEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(1021, 1021));
        mRewardedEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(1022, 1022));
        mRewardedEventIds.put(AdEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(1023, 1023));

        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventIdPair(81010, 81010));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventIdPair(81011, 81011));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(81040, 81040));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(81041, 81041));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(81050, 81050));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(81051, 81051));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(81060, 81060));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(81061, 81061));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(81070, 81070));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(81071, 81071));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventIdPair(81074, 81074));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventIdPair(81075, 81075));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(81073, 81073));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(81073, 81073));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(81073, 81073));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_LOAD_FAILED, new EventIdPair(81001, 81001));

        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(81072, 81072));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventIdPair(88000, 88000));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventIdPair(88001, 88001));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventIdPair(81318, 81318));
        mRewardedEventIds.put(AdEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(81317, -1));

        // Reporters

        sessionEvents = new SessionEventReporter(this);
        // Each reporter gets this tracker instance. These fields are what release() later sets to
        // null.
        instanceEvents = new InstanceEventReporter(this);
        troubleshootEvents = new TroubleshootEventReporter(this);
        auctionEvents = new AuctionEventReporter(this);
        adEvents = new AdUnitEvents(this);
        loadEvents = new LoadEventReporter(this);

    }

    /**
     * Logs eventType only when the tracker's ad unit table contains it with a non -1 id for
     * mSource. The caller's data is merged over the extra params, and the timestamp is passed
     * through unchanged.
     */
    public final void reportEvent(AdEventType eventType, HashMap<String, Object> data, long timestamp) {
        // Stays -1 when the ad unit has no table, when the type is absent, or when the lookup
        // throws, and each of these ends in the early return below.
        int eventId = -1;

        // A failure during lookup is only printed. eventId then keeps -1 and the event is silently
        // skipped instead of propagating.
        try {
            // Only INTERSTITIAL and REWARDED_VIDEO consult a table, so an OFFERWALL tracker,
            // though it is given the rewarded manager, leaves eventId at -1 and logs nothing.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(mAdUnit) && mInterstitialEventIds.containsKey(eventType)) {
                EventIdPair eventIdPair = mInterstitialEventIds.get(eventType);
                eventId = eventIdPair.getIdFor(mSource);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(mAdUnit) && mRewardedEventIds.containsKey(eventType)) {
                EventIdPair eventIdPair = mRewardedEventIds.get(eventType);
                eventId = eventIdPair.getIdFor(mSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The -1 sentinel covers both "not mapped" and "mapped but not for this source", for
        // example SESSION_CAPPED under MEDIATION.
        if (-1 == eventId) {
            return;
        }

        // Extra params go in first and caller data second, so on a shared key the caller's value
        // wins. For example, extras {"a":1} plus data {"a":2,"b":3} give {"a":2,"b":3}.
        HashMap<String, Object> data2 = new HashMap<>();
        // The provider is null after release(), and events are then sent with only the caller's
        // data.
        if (mExtraParamsProvider != null) {
            data2.putAll(mExtraParamsProvider.getExtraParams(eventType));
        }
        // Null and empty maps are both skipped, so an event may go out with an empty JSON object.
        if (data != null && !data.isEmpty()) {
            data2.putAll(data);
        }

        // Built from a fresh merged map, so later changes to the caller's data do not reach this
        // map.
        EventData event = new EventData(eventId, timestamp, new JSONObject(data2));
        mEventSender.log(event);
    }

    /**
     * Drops the extra params provider and the reporters but keeps the tables, source and sender.
     * reportEvent still works afterwards, without extra params, while the reporter fields here
     * read null.
     */
    public final void release() {
        mExtraParamsProvider = null;
        troubleshootEvents = null;
        auctionEvents = null;
        sessionEvents = null;
        instanceEvents = null;
        adEvents = null;
        loadEvents = null;
    }
}
