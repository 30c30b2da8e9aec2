/*
 * Binds the fragment_audio_lesson_tab layout, where a ConstraintLayout root holds an audio
 * PlayerView, a ScrollView and a TextView. inflate turns the layout into views and hands the root
 * to bind. bind finds each child by id and either returns the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Keeps the lessonAudioPlayer view with its scroll view and text. The references are final and never
 * reassigned.
 */
public final class FragmentAudioLessonTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PlayerView lessonAudioPlayer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text;

    public FragmentAudioLessonTabBinding(
            @NonNull ConstraintLayout root,
            @NonNull PlayerView lessonAudioPlayer,
            @NonNull ScrollView scrollView,
            @NonNull TextView text
    ) {
        this.root = root;
        this.lessonAudioPlayer = lessonAudioPlayer;
        this.scrollView = scrollView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentAudioLessonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and was inflated without a parent, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioLessonTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_lesson_tab, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioLessonTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Example: a layout lacking lesson_audio_player fails on this first lookup, so scroll_view
      // and text are never searched and the message names lesson_audio_player.
      id = R.id.lesson_audio_player;
      PlayerView lessonAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lessonAudioPlayer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new FragmentAudioLessonTabBinding((ConstraintLayout) rootView, lessonAudioPlayer, scrollView, text);
    }
    // id still holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
