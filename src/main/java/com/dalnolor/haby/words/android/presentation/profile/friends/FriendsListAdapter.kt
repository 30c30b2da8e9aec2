/*
 * Fills one tab of the friends screen, either followers or following, with rows built from a
 * FriendsListSchema. For each row it picks the person, decides whether the add button or the
 * follow-back icon shows, and starts a Glide load. The listener built for that load hides the
 * row's spinner when the load ends. Whether the rules compare against the viewed list or the
 * signed-in user's own list depends on isOwnProfile.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.FriendsListItemSchema
import com.dalnolor.haby.words.android.data.networking.model.FriendsListSchema
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListTab.FriendsListTabType
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListTab.FriendsListTabType.FOLLOWERS

class FriendsListAdapter(
    private val context: Context,
    private val tabType: FriendsListTabType,
    var friendsList: FriendsListSchema,
    private var userFriendsList: FriendsListSchema,
    private val isOwnProfile: Boolean,
    private val currentUserId: Int,
    private val onItemClick: (FriendsListItemSchema) -> Unit,
    private val onAddClick: (FriendsListItemSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The row count comes from the list that matches this adapter's tab, the same list
     * onBindViewHolder indexes.
     */
    override fun getItemCount() = if (tabType == FOLLOWERS) {
        friendsList.followers.size
    } else {
        friendsList.following.size
    }

    /**
     * Giving each position its own view type means RecyclerView only reuses a holder for the
     * position that used it before.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FriendItemViewHolder
        // On your own profile, a follower gets the add button only if you don't follow them yet.
        // Example: followers A(1), B(2) and following B(2) give A the button and hide it for B. A
        // followed person gets the follow-back icon when they also follow you.
        val item = if (isOwnProfile) {
            if (tabType == FOLLOWERS) {
                friendsList.followers[position].apply {
                    h.binding.btnAdd.visibility =
                        if (!friendsList.following.any { it.id == this.id }) View.VISIBLE else View.GONE
                }
            } else {
                friendsList.following[position].apply {
                    h.binding.icFollowBack.visibility = if (friendsList.followers.any {
                        it.id == this.id
                    }) View.VISIBLE else View.GONE
                }
            }
        } else {
            // On someone else's profile, the signed-in user's own following list decides the add
            // button, and it is hidden on the signed-in user's own row (id == currentUserId).
            if (tabType == FOLLOWERS) {
                friendsList.followers[position].apply {
                    h.binding.btnAdd.visibility =
                        if (!userFriendsList.following.any { it.id == this.id } && id != currentUserId) View.VISIBLE else View.GONE
                }
            } else {
                friendsList.following[position].apply {
                    h.binding.btnAdd.visibility =
                        if (!userFriendsList.following.any { it.id == this.id } && id != currentUserId) View.VISIBLE else View.GONE
                }
            }
        }

        h.binding.textTwo.text = item.displayName
        h.binding.textOne.text = item.email
        // Shown on every bind; FriendImageLoadListener hides it once this row's load succeeds or
        // fails.
        h.binding.loadingIndicator.visibility = View.VISIBLE
        h.binding.imageProfilePhoto.visibility =
            if (!item.profilePhoto.isNullOrBlank()) View.VISIBLE else View.GONE
        // A non-blank profilePhoto wins; otherwise the avatar URL is used. The target chosen below
        // follows the same test, so a photo loads into the rounded view and an avatar into the
        // plain image.
        val url = if (!item.profilePhoto.isNullOrBlank()) {
            item.profilePhoto
        } else {
            item.avatar.url
        }
        Glide.with(h.rootView.context).load(url)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(FriendImageLoadListener(h))
            .centerCrop()
            .into(if (!item.profilePhoto.isNullOrBlank()) {
                h.binding.imageProfilePhoto
            } else {
                h.binding.image
            })

        // Listeners are set again on every bind, so they capture this bind's item rather than one
        // from an earlier bind.
        h.binding.root.setOnClickListener {
            onItemClick.invoke(item)
        }
        h.binding.btnAdd.setOnClickListener {
            onAddClick.invoke(item)
        }
    }

    /**
     * The parent is passed only for layout params, and attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FriendItemViewHolder(
        LayoutInflater.from(context).inflate(
            R.layout.item_likes_dislikes_public, parent, false))
}
