/*
 * Gives typed access to the fragment_add_friend layout, whose root is a ScrollView. Callers either
 * use inflate, which inflates that layout and then binds it, or call bind on a view tree they
 * already have. Both paths end in bind, which looks up seven children by id in order. A missing
 * child stops the lookups and throws NullPointerException naming that id. When all are present,
 * the binding holds final references that getRoot and the public fields expose.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a search screen: an EditText with edit and clear buttons, a RecyclerView of results
 * and two status texts, all inside a ScrollView root.
 */
public final class FragmentAddFriendBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageButton icon;

    @NonNull
    public final EditText editTextEmail;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textSearchResult;

    @NonNull
    public final TextView titleText;

    /**
     * textSearchResult and titleText are adjacent TextViews. Their order here must
     * match the fields, or each one shows the other's text.
     */
    public FragmentAddFriendBinding(
        @NonNull ScrollView rootView,
        @NonNull ImageView clearButton,
        @NonNull FrameLayout container,
        @NonNull ImageButton icon,
        @NonNull EditText editTextEmail,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView textSearchResult,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.container = container;
        this.icon = icon;
        this.editTextEmail = editTextEmail;
        this.recyclerView = recyclerView;
        this.textSearchResult = textSearchResult;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * Shortcut for inflate(inflater, null, false): the result is not attached, and its root gets no
   * parent layout params.
   */
  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent; the parent, if
    // any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_friend, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFriendBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view that was missing.
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if every earlier view is found but text_search_result is not, id is left at
      // R.id.text_search_result and the message names that entry.
      id = R.id.text_search_result;
      TextView textSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (textSearchResult == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new FragmentAddFriendBinding((ScrollView) rootView, clearButton, container, icon, editTextEmail, recyclerView, textSearchResult, titleText);
    }
    // getResourceName gives the full name in package:id/entry form, so the message names the
    // missing view instead of its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
