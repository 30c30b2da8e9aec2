/*
 * Requires a reassignable list typed to the concrete TinderItemEntity rather than
 * ITinderItemEntity.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

interface ITinderMechanicEntity {

    var items: List<TinderItemEntity>

}
