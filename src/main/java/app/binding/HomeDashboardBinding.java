package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView;
import com.dalnolor.haby.words.android.presentation.custom.PracticeSessionView;

/**
 * Binds the home dashboard. The root is rootFrame, not refreshLayout or contentLayout, so
 * getRoot() returns the outer FrameLayout.
 */
public final class HomeDashboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ActiveDayStreakView streakView;

  @NonNull
  public final PracticeSessionView practiceSessionView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootFrame and headerFrame are both FrameLayout and matched by position. Exchanging them
   * compiles but makes getRoot() return the header.
   */
  public HomeDashboardBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout headerFrame,
      @NonNull ActiveDayStreakView streakView,
      @NonNull PracticeSessionView practiceSessionView, @NonNull RecyclerView itemRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootFrame = rootFrame;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.headerFrame = headerFrame;
    this.streakView = streakView;
    this.practiceSessionView = practiceSessionView;
    this.itemRecyclerView = itemRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
