package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.dalnolor.haby.words.android.presentation.settings.SettingsItemLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the views of one settings screen so callers reach them as fields instead of repeated id
 * lookups. Every field is final and set once in the constructor.
 */
public final class SettingsScreenBinding
    implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final SettingsItemLayout itemOne;

  @NonNull
  public final SettingsItemLayout itemTwo;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SettingsItemLayout itemThree;

  @NonNull
  public final SettingsItemLayout itemFour;

  @NonNull
  public final SettingsItemLayout itemFive;

  @NonNull
  public final SettingsItemLayout itemSix;

  @NonNull
  public final SettingsItemLayout itemSeven;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  public SettingsScreenBinding(@NonNull ScrollView rootView,
      @NonNull SettingsItemLayout itemOne, @NonNull SettingsItemLayout itemTwo,
      @NonNull FrameLayout frame, @NonNull SettingsItemLayout itemThree,
      @NonNull SettingsItemLayout itemFour, @NonNull SettingsItemLayout itemFive,
      @NonNull SettingsItemLayout itemSix, @NonNull SettingsItemLayout itemSeven,
      @NonNull ShadowLayout shadow, @NonNull SwitchButton switchButton, @NonNull TabLayout tabs,
      @NonNull TextView title) {
    this.root = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.frame = frame;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.shadow = shadow;
    this.switchButton = switchButton;
    this.tabs = tabs;
    this.title = title;
  }

  /**
   * Returns the scroll view passed as rootView, the top of this screen's hierarchy.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
