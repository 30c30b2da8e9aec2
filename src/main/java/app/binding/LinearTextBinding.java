/*
 * Binds a linear layout holding two text views. The views can come from a caller that already has
 * them, or bind can look both up under an existing root. getRoot returns the linear layout.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public LinearTextBinding(@NonNull LinearLayout linearLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.linearLayout = linearLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return linearLayout;
  }

  /**
   * Looks up first_text, then second_text, and either miss jumps to one shared error path. If
   * first_text is found but second_text is not, id is R.id.second_text at the break, and the
   * exception names that resource.
   */
  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      // The root is cast, not searched, so rootView must itself be a LinearLayout; any other type
      // throws ClassCastException here.
      return new LinearTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
