/*
 * Holds final references to a frame root and six child views of one notification row. It has no
 * bind or inflate, so a caller must find each view itself and pass it to the constructor, and
 * getRoot returns that frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One notification row (layout holder_notification): type icon, image, unread circle, title,
 * message and time under a frame root.
 */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageNotificationCircle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The three ImageView and three TextView parameters are told apart only by position, so a
   * swapped argument compiles and wires the wrong view.
   */
  public NotificationBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView typeIcon,
      @NonNull ImageView imageIcon, @NonNull ImageView imageNotificationCircle,
      @NonNull TextView textMessage, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.typeIcon = typeIcon;
    this.imageIcon = imageIcon;
    this.imageNotificationCircle = imageNotificationCircle;
    this.textMessage = textMessage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
