package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.topics.tabs.RecentTopicCard;

/**
 * Holds a left and a right topic card inside a LinearLayout root.
 */
public final class RecentTopicsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecentTopicCard topicCardLeft;

  @NonNull
  public final RecentTopicCard topicCardRight;

  /**
   * Both cards share one type, so only the argument order decides which becomes left and which
   * right.
   */
  public RecentTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull RecentTopicCard topicCardLeft, @NonNull RecentTopicCard topicCardRight) {
    this.rootView = rootView;
    this.topicCardLeft = topicCardLeft;
    this.topicCardRight = topicCardRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
