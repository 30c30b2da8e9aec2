package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A frame root holding one textReady view; getRoot returns the frame given to the constructor.
 */
public final class TriviaItemBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textReady;

  public TriviaItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textReady) {
    this.root = rootView;
    this.textReady = textReady;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TriviaItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.text_ready;
      TextView textReady = ViewBindings.findChildViewById(rootView, id);
      if (textReady == null) {
        break missingId;
      }
      return new TriviaItemBinding((FrameLayout) rootView, textReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
