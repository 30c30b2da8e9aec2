/*
 * Holds direct references to the views of the active-day streak layout so callers can reach them
 * without repeated lookups. The static bind method finds each child of a given root by resource
 * id, in a fixed order, and passes them all to the constructor. The first id it cannot find ends
 * the search and is reported by name in a NullPointerException. Two children, habyOutlookContainer
 * and freezeContainer, are themselves bound as StreakShopRowBinding objects, so their inner views
 * are reached through those nested bindings. getRoot returns the FrameLayout the whole set was
 * bound from.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Every field is final and set once in the constructor, so if a child is later replaced in the
 * tree, the matching field still points at the old view.
 */
public final class ActiveDayStreakViewBinding implements ViewBinding {
  /**
   * The root this binding was made from; bind casts it to FrameLayout, so a layout whose root is
   * another type cannot be bound here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView imgGems;

  @NonNull
  public final LinearLayout containerPractice;

  @NonNull
  public final TextView txtDaysPracticed;

  @NonNull
  public final View txtBottomAnchor;

  @NonNull
  public final LinearLayout containerCalendar;

  @NonNull
  public final TextView txtActiveDays;

  @NonNull
  public final View calendarAnchor;

  @NonNull
  public final LinearLayout containerCompleted;

  @NonNull
  public final View completedAnchor;

  @NonNull
  public final LinearLayout containerGems;

  @NonNull
  public final TextView txtGems;

  @NonNull
  public final TextView txtGemsValue;

  @NonNull
  public final View gemsAnchor;

  @NonNull
  public final ImageView imgTitleSeparator;

  @NonNull
  public final ImageView imgTriangle;

  @NonNull
  public final TextView txtBottomName;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final View habyOutlookSeparator;

  /**
   * This is not a view but a nested binding over the view with id haby_outlook_container; use its
   * fields to reach that row's own children.
   */
  @NonNull
  public final StreakShopRowBinding habyOutlookContainer;

  /**
   * Has the same nested shape as habyOutlookContainer but is built from the freeze_container view;
   * both rows share the StreakShopRowBinding type.
   */
  @NonNull
  public final StreakShopRowBinding freezeContainer;

  public ActiveDayStreakViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout shadow,
      @NonNull LinearLayout layoutTitle,
      @NonNull ImageView imgGems,
      @NonNull LinearLayout containerPractice,
      @NonNull TextView txtDaysPracticed,
      @NonNull View txtBottomAnchor,
      @NonNull LinearLayout containerCalendar,
      @NonNull TextView txtActiveDays,
      @NonNull View calendarAnchor,
      @NonNull LinearLayout containerCompleted,
      @NonNull View completedAnchor,
      @NonNull LinearLayout containerGems,
      @NonNull TextView txtGems,
      @NonNull TextView txtGemsValue,
      @NonNull View gemsAnchor,
      @NonNull ImageView imgTitleSeparator,
      @NonNull ImageView imgTriangle,
      @NonNull TextView txtBottomName,
      @NonNull MaterialCalendarView calendarView,
      @NonNull RecyclerView recyclerItems,
      @NonNull View habyOutlookSeparator,
      @NonNull StreakShopRowBinding habyOutlookContainer,
      @NonNull StreakShopRowBinding freezeContainer) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.layoutTitle = layoutTitle;
    this.imgGems = imgGems;
    this.containerPractice = containerPractice;
    this.txtDaysPracticed = txtDaysPracticed;
    this.txtBottomAnchor = txtBottomAnchor;
    this.containerCalendar = containerCalendar;
    this.txtActiveDays = txtActiveDays;
    this.calendarAnchor = calendarAnchor;
    this.containerCompleted = containerCompleted;
    this.completedAnchor = completedAnchor;
    this.containerGems = containerGems;
    this.txtGems = txtGems;
    this.txtGemsValue = txtGemsValue;
    this.gemsAnchor = gemsAnchor;
    this.imgTitleSeparator = imgTitleSeparator;
    this.imgTriangle = imgTriangle;
    this.txtBottomName = txtBottomName;
    this.calendarView = calendarView;
    this.recyclerItems = recyclerItems;
    this.habyOutlookSeparator = habyOutlookSeparator;
    this.habyOutlookContainer = habyOutlookContainer;
    this.freezeContainer = freezeContainer;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, the top of the bound view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up all 23 children under rootView one by one and constructs the binding only when every
   * lookup succeeds. For example, if img_gems is absent, shadow and layout_title are found and
   * then dropped, id is left at R.id.img_gems, and the exception message ends with that id's
   * resource name.
   */
  @NonNull
  public static ActiveDayStreakViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // The checks run in this fixed order and stop at the first gap, so when several views are
      // missing only the earliest one in this sequence is named.
      id = R.id.shadow;
      // The result is assigned to a ShadowLayout local, so a view that has the right id but a
      // different class fails with ClassCastException rather than with the missing-view message.
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.img_gems;
      ImageView imgGems = ViewBindings.findChildViewById(rootView, id);
      if (imgGems == null) {
        break missingId;
      }

      id = R.id.container_practice;
      LinearLayout containerPractice = ViewBindings.findChildViewById(rootView, id);
      if (containerPractice == null) {
        break missingId;
      }

      id = R.id.txt_days_practiced;
      TextView txtDaysPracticed = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysPracticed == null) {
        break missingId;
      }

      id = R.id.txt_bottom_anchor;
      View txtBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomAnchor == null) {
        break missingId;
      }

      id = R.id.container_calendar;
      LinearLayout containerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendar == null) {
        break missingId;
      }

      id = R.id.txt_active_days;
      TextView txtActiveDays = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveDays == null) {
        break missingId;
      }

      id = R.id.calendar_anchor;
      View calendarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (calendarAnchor == null) {
        break missingId;
      }

      id = R.id.container_completed;
      LinearLayout containerCompleted = ViewBindings.findChildViewById(rootView, id);
      if (containerCompleted == null) {
        break missingId;
      }

      id = R.id.completed_anchor;
      View completedAnchor = ViewBindings.findChildViewById(rootView, id);
      if (completedAnchor == null) {
        break missingId;
      }

      id = R.id.container_gems;
      LinearLayout containerGems = ViewBindings.findChildViewById(rootView, id);
      if (containerGems == null) {
        break missingId;
      }

      id = R.id.txt_gems;
      TextView txtGems = ViewBindings.findChildViewById(rootView, id);
      if (txtGems == null) {
        break missingId;
      }

      id = R.id.txt_gems_value;
      TextView txtGemsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGemsValue == null) {
        break missingId;
      }

      id = R.id.gems_anchor;
      View gemsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (gemsAnchor == null) {
        break missingId;
      }

      id = R.id.img_title_separator;
      ImageView imgTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleSeparator == null) {
        break missingId;
      }

      id = R.id.img_triangle;
      ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgTriangle == null) {
        break missingId;
      }

      id = R.id.txt_bottom_name;
      TextView txtBottomName = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomName == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recycler_items;
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.haby_outlook_separator;
      View habyOutlookSeparator = ViewBindings.findChildViewById(rootView, id);
      if (habyOutlookSeparator == null) {
        break missingId;
      }

      id = R.id.haby_outlook_container;
      // Fetched as a plain View first because the nested binding, not this class, decides what
      // that row must contain.
      View habyOutlookContainerView = ViewBindings.findChildViewById(rootView, id);
      if (habyOutlookContainerView == null) {
        break missingId;
      }
      // Runs right after the null check, so StreakShopRowBinding.bind checks the row before the
      // outer lookups continue; any exception it throws leaves this method directly, without the
      // missingId message.
      StreakShopRowBinding habyOutlookContainer = StreakShopRowBinding.bind(habyOutlookContainerView);

      id = R.id.freeze_container;
      View freezeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (freezeContainerView == null) {
        break missingId;
      }
      StreakShopRowBinding freezeContainer = StreakShopRowBinding.bind(freezeContainerView);
      // Reached only when all lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a FrameLayout, even though every child was found.
      return new ActiveDayStreakViewBinding((FrameLayout) rootView, shadow, layoutTitle, imgGems, containerPractice, txtDaysPracticed, txtBottomAnchor, containerCalendar, txtActiveDays, calendarAnchor, containerCompleted, completedAnchor, containerGems, txtGems, txtGemsValue, gemsAnchor, imgTitleSeparator, imgTriangle, txtBottomName, calendarView, recyclerItems, habyOutlookSeparator, habyOutlookContainer, freezeContainer);
    }
    // Converts the numeric id into its full resource name, in package:id/entry form, so the error
    // names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
