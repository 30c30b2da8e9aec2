/*
 * Carries a push notification's type, word id and user id, all nullable, and implements Parcelable
 * by hand so the entity survives a Parcel round trip.
 */
package com.dalnolor.haby.words.android.data.networking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class FirebaseNotificationEntity(
  @field:JsonName("notification_type") val notificationType: String? = null,
  @field:JsonName("word_id") val wordId: String? = null,
  @field:JsonName("user_id") val userId: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The write order must match the reads in createFromParcel, or values land in the wrong
    // fields.
    out.writeString(notificationType)
    out.writeString(wordId)
    out.writeString(userId)
  }

  /**
   * Android looks up the factory by the static field name CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<FirebaseNotificationEntity> {
    override fun createFromParcel(parcel: Parcel): FirebaseNotificationEntity {
      return FirebaseNotificationEntity(
        notificationType = parcel.readString(),
        wordId = parcel.readString(),
        userId = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<FirebaseNotificationEntity?> {
      return arrayOfNulls(size)
    }
  }
}
