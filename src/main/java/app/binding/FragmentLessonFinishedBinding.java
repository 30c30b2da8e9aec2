/*
 * Gives typed access to the views of the lesson-finished screen, from the result title and
 * animation through the reward and progress statistics to the key facts list and the next and home
 * buttons. bind walks the root by resource id and collects 24 children in a fixed order. It builds
 * the binding only if all of them are present; otherwise it throws a NullPointerException naming
 * the first id not found. After that the object only holds references: getRoot returns the
 * FrameLayout root and each public final field points at one child.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * No field can be reassigned after construction, so if a child is swapped out of the tree, the
 * matching field keeps pointing at the old view.
 */
public final class FragmentLessonFinishedBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; bind requires the view passed in to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two scroll containers are bound: this AndroidX NestedScrollView under
   * scroll_view_lesson_complete and, separately, a platform ScrollView under scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollViewLessonComplete;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageResult;

  /**
   * Typed as LottieAnimationView, so animation calls on it come from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout layoutStatisticContainer;

  @NonNull
  public final LinearLayout layoutStatistic;

  @NonNull
  public final TextView textReward;

  @NonNull
  public final TextView textProgressCount;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final LinearLayout layoutSecondOptionContainer;

  @NonNull
  public final TextView textCoins;

  @NonNull
  public final TextView textTotalCoins;

  @NonNull
  public final TextView textXp;

  @NonNull
  public final TextView textTotalXp;

  /**
   * buttonStatistic, buttonNext and buttonHome are typed as the app's CustomButton, and the
   * lookups cast to that class, so a plain Button under these ids would fail with
   * ClassCastException.
   */
  @NonNull
  public final CustomButton buttonStatistic;

  @NonNull
  public final LinearLayout layoutKeyfacts;

  @NonNull
  public final TextView textTopicName;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textKeyfactsTitle;

  @NonNull
  public final RecyclerView recyclerKeyFacts;

  @NonNull
  public final CustomButton buttonNext;

  @NonNull
  public final CustomButton buttonHome;

  /**
   * Copies the 25 arguments into fields in declaration order with no validation, so a direct
   * caller must pass the right view for each slot.
   */
  public FragmentLessonFinishedBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollViewLessonComplete,
      @NonNull ScrollView scrollView,
      @NonNull ImageView imageLogo,
      @NonNull TextView textTitle,
      @NonNull ImageView imageResult,
      @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout layoutStatisticContainer,
      @NonNull LinearLayout layoutStatistic,
      @NonNull TextView textReward,
      @NonNull TextView textProgressCount,
      @NonNull View viewSeparator,
      @NonNull LinearLayout layoutSecondOptionContainer,
      @NonNull TextView textCoins,
      @NonNull TextView textTotalCoins,
      @NonNull TextView textXp,
      @NonNull TextView textTotalXp,
      @NonNull CustomButton buttonStatistic,
      @NonNull LinearLayout layoutKeyfacts,
      @NonNull TextView textTopicName,
      @NonNull ImageView imageIcon,
      @NonNull TextView textKeyfactsTitle,
      @NonNull RecyclerView recyclerKeyFacts,
      @NonNull CustomButton buttonNext,
      @NonNull CustomButton buttonHome) {
    this.rootView = rootView;
    this.scrollViewLessonComplete = scrollViewLessonComplete;
    this.scrollView = scrollView;
    this.imageLogo = imageLogo;
    this.textTitle = textTitle;
    this.imageResult = imageResult;
    this.animationView = animationView;
    this.layoutStatisticContainer = layoutStatisticContainer;
    this.layoutStatistic = layoutStatistic;
    this.textReward = textReward;
    this.textProgressCount = textProgressCount;
    this.viewSeparator = viewSeparator;
    this.layoutSecondOptionContainer = layoutSecondOptionContainer;
    this.textCoins = textCoins;
    this.textTotalCoins = textTotalCoins;
    this.textXp = textXp;
    this.textTotalXp = textTotalXp;
    this.buttonStatistic = buttonStatistic;
    this.layoutKeyfacts = layoutKeyfacts;
    this.textTopicName = textTopicName;
    this.imageIcon = imageIcon;
    this.textKeyfactsTitle = textKeyfactsTitle;
    this.recyclerKeyFacts = recyclerKeyFacts;
    this.buttonNext = buttonNext;
    this.buttonHome = buttonHome;
  }

  /**
   * Returns the FrameLayout cast from the view given to bind, or the first constructor argument
   * when the binding was built directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the 24 children under rootView and creates the binding only after every one is found. If
   * image_result is missing, for instance, four views are found and discarded, id stays at
   * R.id.image_result, the thrown message ends in that id's resource name, and the lookups after
   * it never run.
   */
  @NonNull
  public static FragmentLessonFinishedBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Order matters only for reporting: when several ids are absent, the earliest in this
      // sequence is the one named in the exception.
      id = R.id.scroll_view_lesson_complete;
      // The result is assigned to a NestedScrollView local, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      NestedScrollView scrollViewLessonComplete = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLessonComplete == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.image_result;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.layout_statistic_container;
      LinearLayout layoutStatisticContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatisticContainer == null) {
        break missingId;
      }

      id = R.id.layout_statistic;
      LinearLayout layoutStatistic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistic == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      id = R.id.text_progress_count;
      TextView textProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (textProgressCount == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.layout_second_option_container;
      LinearLayout layoutSecondOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondOptionContainer == null) {
        break missingId;
      }

      id = R.id.text_coins;
      TextView textCoins = ViewBindings.findChildViewById(rootView, id);
      if (textCoins == null) {
        break missingId;
      }

      id = R.id.text_total_coins;
      TextView textTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCoins == null) {
        break missingId;
      }

      id = R.id.text_xp;
      TextView textXp = ViewBindings.findChildViewById(rootView, id);
      if (textXp == null) {
        break missingId;
      }

      id = R.id.text_total_xp;
      TextView textTotalXp = ViewBindings.findChildViewById(rootView, id);
      if (textTotalXp == null) {
        break missingId;
      }

      id = R.id.button_statistic;
      CustomButton buttonStatistic = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatistic == null) {
        break missingId;
      }

      id = R.id.layout_keyfacts;
      LinearLayout layoutKeyfacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyfacts == null) {
        break missingId;
      }

      id = R.id.text_topic_name;
      TextView textTopicName = ViewBindings.findChildViewById(rootView, id);
      if (textTopicName == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_keyfacts_title;
      TextView textKeyfactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textKeyfactsTitle == null) {
        break missingId;
      }

      // This class sets no adapter or layout manager on the list; the binding only exposes the
      // reference.
      id = R.id.recycler_key_facts;
      RecyclerView recyclerKeyFacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeyFacts == null) {
        break missingId;
      }

      id = R.id.button_next;
      CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_home;
      CustomButton buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root is cast to FrameLayout here, after the
      // children were found, so a wrong root type fails last, with ClassCastException.
      return new FragmentLessonFinishedBinding((FrameLayout) rootView, scrollViewLessonComplete, scrollView, imageLogo, textTitle, imageResult, animationView, layoutStatisticContainer, layoutStatistic, textReward, textProgressCount, viewSeparator, layoutSecondOptionContainer, textCoins, textTotalCoins, textXp, textTotalXp, buttonStatistic, layoutKeyfacts, textTopicName, imageIcon, textKeyfactsTitle, recyclerKeyFacts, buttonNext, buttonHome);
    }
    // getResourceName turns the id back into a readable name, so the message says which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that catch only other exception
    // types will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
