/*
 * Builds the binding for a frame root holding a disable layer, a circular loading indicator and a
 * CustomToolbar. inflate creates the layout and hands it to bind, which looks up the three
 * children by id, stops at the first one absent and throws. When all three are found, the
 * constructor stores them, and getRoot returns the frame for attaching.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;

/**
 * Toolbar screen with a circular progress indicator and a layoutDisableLayer under a frame root.
 */
public final class ToolbarProgressBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View layoutDisableLayer;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final CustomToolbar toolBar;

  public ToolbarProgressBinding(@NonNull FrameLayout rootView, @NonNull View layoutDisableLayer,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull CustomToolbar toolBar) {
    this.root = rootView;
    this.layoutDisableLayer = layoutDisableLayer;
    this.loadingIndicator = loadingIndicator;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // root is added by hand afterwards, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgressBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.layout_disable_layer;
      View layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableLayer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ToolbarProgressBinding((FrameLayout) rootView, layoutDisableLayer, loadingIndicator, toolBar);
    }
    // The message names the id left in id by the failed lookup, for example a name ending in
    // tool_bar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
