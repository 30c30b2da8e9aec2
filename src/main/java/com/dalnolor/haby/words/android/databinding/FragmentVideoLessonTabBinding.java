/*
 * Binds a lesson layout with a ConstraintLayout root. Under the root are a second
 * ConstraintLayout, a FrameLayout, an AppCompatImageView, a LinearLayout, a TheoryTypesView, an
 * ExoPlayer PlayerView, an ImageButton, a ScrollView and two TextViews. bind is the static entry
 * point here: it takes an already inflated root and looks up ten children by id. It then casts the
 * root to ConstraintLayout and passes the children to the constructor in the same order as the
 * lookups. The first id that cannot be found ends bind with a NullPointerException naming it.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * Holds the views of one lesson-theory layout. Every field is final and set once in the
 * constructor, so the binding keeps pointing at the same views for its whole life.
 */
public final class FragmentVideoLessonTabBinding implements ViewBinding {
    /**
     * Holds the view bind was given, cast to ConstraintLayout. getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout layoutExpander;

    /**
     * A second ConstraintLayout, distinct from rootView in the binding only because bind finds it
     * by the id content_layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout containerScrollView;

    /**
     * The binding only holds the PlayerView; nothing here attaches a player to it or controls
     * playback.
     */
    @NonNull
    public final PlayerView lessonVideoPlayer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TheoryTypesView theoryTypes;

    /**
     * Found by text_duration. Its type matches textTranscription, so only the ids in bind keep the
     * two apart.
     */
    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textTranscription;

    @NonNull
    public final ImageButton playButton;

    /**
     * The parameters come in a different order from the fields. Two ConstraintLayouts sit next to
     * each other, and so do two TextViews. Swapping rootView with contentLayout, or textDuration
     * with textTranscription, still compiles.
     */
    public FragmentVideoLessonTabBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull FrameLayout layoutExpander,
        @NonNull AppCompatImageView icon,
        @NonNull LinearLayout containerScrollView,
        @NonNull TheoryTypesView theoryTypes,
        @NonNull PlayerView lessonVideoPlayer,
        @NonNull ImageButton playButton,
        @NonNull ScrollView scrollView,
        @NonNull TextView textDuration,
        @NonNull TextView textTranscription
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.layoutExpander = layoutExpander;
        this.icon = icon;
        this.containerScrollView = containerScrollView;
        this.theoryTypes = theoryTypes;
        this.lessonVideoPlayer = lessonVideoPlayer;
        this.playButton = playButton;
        this.scrollView = scrollView;
        this.textDuration = textDuration;
        this.textTranscription = textTranscription;
    }

    /**
     * Returns the same ConstraintLayout instance that was passed in as rootView.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

  /**
   * Inflates and attaches nothing. rootView must already be a ConstraintLayout that contains all
   * ten views.
   */
  @NonNull
  public static FragmentVideoLessonTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // The lookups run in the constructor's parameter order, not the field order, so
      // content_layout comes first. This order decides which id is reported when several are
      // missing: with text_duration and text_transcription both absent, text_duration is named.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_expander;
      FrameLayout layoutExpander = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpander == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container_scroll_view;
      LinearLayout containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.theory_types;
      TheoryTypesView theoryTypes = ViewBindings.findChildViewById(rootView, id);
      if (theoryTypes == null) {
        break missingId;
      }

      id = R.id.lesson_video_player;
      PlayerView lessonVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lessonVideoPlayer == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // These two TextViews differ only by id. Each result goes to the constructor slot of the
      // same name, so changing which id feeds which variable would swap the fields without any
      // compile error.
      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_transcription;
      TextView textTranscription = ViewBindings.findChildViewById(rootView, id);
      if (textTranscription == null) {
        break missingId;
      }
      // The arguments follow the constructor's parameter list, which differs from the field
      // declaration order. The root cast comes after all ten lookups, so a root of another type
      // fails here only when every child exists.
      return new FragmentVideoLessonTabBinding((ConstraintLayout) rootView, contentLayout, layoutExpander, icon, containerScrollView, theoryTypes, lessonVideoPlayer, playButton, scrollView, textDuration, textTranscription);
    }
    // id still holds the failed lookup. getResourceName expands it to package:id/name, so the
    // exception names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
