/*
 * Wraps a row whose root is a LinearLayout holding a title text and a buy button. bind looks up
 * both children by id inside the given root and returns the binding, and getRoot hands back that
 * root. There is no inflate, so the caller supplies an already inflated row.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class StreakShopRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final CustomButton txtBuy;

  public StreakShopRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtTitle,
      @NonNull CustomButton txtBuy) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtBuy = txtBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakShopRowBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_buy;
      CustomButton txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a LinearLayout, even after both
      // children were found.
      return new StreakShopRowBinding((LinearLayout) rootView, txtTitle, txtBuy);
    }
    // getResourceName turns the int id into its full resource name, so a missing buy button gives
    // a message ending in id/txt_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
