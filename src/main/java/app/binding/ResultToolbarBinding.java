/*
 * Inflates R.layout.popup_games and binds seven child views under a FrameLayout root, among them a
 * MechanicResultBar, a ScrollView and a CustomToolbar. The inflate overloads funnel into bind,
 * which fetches each view by ID in field order and throws NullPointerException naming the first ID
 * it cannot find. A caller that already holds the views can skip lookup and use the constructor,
 * which stores them unchanged.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar;

public final class ResultToolbarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout layoutDisableLayer;

    @NonNull
    public final LinearLayout column;

    @NonNull
    public final FrameLayout heightHolder;

    @NonNull
    public final MechanicResultBar resultBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * root, frameOne, layoutDisableLayer and heightHolder are all FrameLayout, so a reordering compiles
     * silently and binds the wrong frames.
     */
    public ResultToolbarBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout layoutDisableLayer,
            @NonNull LinearLayout column,
            @NonNull FrameLayout heightHolder,
            @NonNull MechanicResultBar resultBar,
            @NonNull ScrollView scrollView,
            @NonNull CustomToolbar toolbar
    ) {
        this.root = root;
        this.frameOne = frameOne;
        this.layoutDisableLayer = layoutDisableLayer;
        this.column = column;
        this.heightHolder = heightHolder;
        this.resultBar = resultBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ResultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater call always attaches false, and addView attaches afterwards, so a true
    // attachToParent needs a non-null parent. The parent also lets the inflater build the root's
    // layout params.
    View root = inflater.inflate(R.layout.popup_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultToolbarBinding bind(@NonNull View rootView) {
    // Lookup stops at the first absent view. If frame_one is present but column and toolbar are
    // missing, id holds R.id.column when the block is left.
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.frame_one;
      // frame_one, layout_disable_layer and height_holder are all FrameLayouts, so these lookups,
      // not the types, decide which frame each field receives.
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.layout_disable_layer;
      FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableLayer == null) {
        break missingId;
      }

      id = R.id.column;
      LinearLayout column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.height_holder;
      FrameLayout heightHolder = ViewBindings.findChildViewById(rootView, id);
      if (heightHolder == null) {
        break missingId;
      }

      id = R.id.result_bar;
      MechanicResultBar resultBar = ViewBindings.findChildViewById(rootView, id);
      if (resultBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is not looked up but cast from rootView, so the layout's top view must be a
      // FrameLayout or this throws ClassCastException.
      return new ResultToolbarBinding((FrameLayout) rootView, frameOne, layoutDisableLayer, column, heightHolder, resultBar, scrollView, toolbar);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
