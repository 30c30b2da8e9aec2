package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for layout with a shadow overlay, image views, a button and a text label.
 * The root view and the action button are kept.
 */
public final class OnBoardingViewShadowBinding implements ViewBinding {

    // Root view (FrameLayout)
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomButton actionButton;

    public OnBoardingViewShadowBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShadowLayout shadowLayout,
            @NonNull ImageView topImage,
            @NonNull CustomButton actionButton,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull ImageView startImage,
            @NonNull ImageView endImage,
            @NonNull TextView messageText    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    /**
     * Returns the root view.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
