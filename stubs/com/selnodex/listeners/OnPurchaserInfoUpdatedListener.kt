// Stand-in for the subscriptions SDK's purchaser listener (the SDK is not served).
package com.selnodex.listeners

import com.selnodex.models.PurchaserInfoModel

interface OnPurchaserInfoUpdatedListener {
    fun onPurchaserInfoReceived(purchaserInfo: PurchaserInfoModel)
}
