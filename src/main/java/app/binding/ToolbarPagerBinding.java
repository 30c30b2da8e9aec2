package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.NonSwipeableViewPager;

/**
 * Views of a screen with a toolbar, tabs, a pager and three buttons, all under one frame root.
 */
public final class ToolbarPagerBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomButton buttonOne;

  @NonNull
  public final CustomButton buttonTwo;

  @NonNull
  public final CustomButton buttonThree;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager pager;

  /**
   * Each argument is kept as passed. Nothing here connects the tabs to the pager, so any link
   * between them has to be made by the caller.
   */
  public ToolbarPagerBinding(@NonNull FrameLayout rootView, @NonNull CustomButton buttonOne,
      @NonNull CustomButton buttonTwo, @NonNull CustomButton buttonThree,
      @NonNull LinearLayout content, @NonNull FrameLayout container, @NonNull TabLayout tabs,
      @NonNull CustomToolbar toolbar, @NonNull NonSwipeableViewPager pager) {
    this.root = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.content = content;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  /**
   * Returns the outer frame, not the inner container or content layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
