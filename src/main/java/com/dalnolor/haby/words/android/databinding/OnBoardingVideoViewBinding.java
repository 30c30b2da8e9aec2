/*
 * Ties the on_boarding_video_view layout to typed fields: inflate builds the tree and passes it to
 * bind. bind looks up btn_skip and then player_view below the root and stores both with the root
 * cast to FrameLayout. Callers holding a view inflated elsewhere can call bind directly, and any
 * failed lookup stops it with a NullPointerException.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for a video layout: an ExoPlayer PlayerView with a title label, inside the FrameLayout
 * root that getRoot returns.
 */
public final class OnBoardingVideoViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final PlayerView playerView;

    public OnBoardingVideoViewBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView btnSkip,
        @NonNull PlayerView playerView
    ) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static OnBoardingVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, so they are lost; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // btn_skip is looked up first, so when both children are missing the exception names
      // btn_skip.
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      return new OnBoardingVideoViewBinding((FrameLayout) rootView, btnSkip, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
