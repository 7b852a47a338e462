/*
 * Binds the fragment_educationl_philosophy layout to eight children: two EditTexts, three label
 * TextViews, a shape text view, a shape relative layout, and a nested title layout exposed as its
 * own UserEditTitleLayoutBinding. bind is the single point of lookup for both inflate overloads.
 * It walks the ids in a fixed order and keeps the current one, so an absent view is named in the
 * thrown exception. The constructor only stores what it is given.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

import app.res.AppResources;

public final class FragmentEducationlPhilosophyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText firstEditText;
    @NonNull
    public final EditText secondEditText;
    @NonNull
    public final ShapeRelativeLayout relativeLayout;
    @NonNull
    public final ShapeTextView shapeTextView;
    @NonNull
    public final TextView labelView1;
    @NonNull
    public final TextView labelView2;
    @NonNull
    public final TextView labelView3;
    @NonNull
    public final UserEditTitleLayoutBinding titleLayoutBinding;
    @NonNull
    public static FragmentEducationlPhilosophyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentEducationlPhilosophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true and a null parent, the
        // addView call below fails.
        View root = inflater.inflate(AppResources.Layout2.fragment_educationl_philosophy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Three TextView and two EditText parameters sit side by side, so a swapped argument here or
     * in bind still compiles; only bind's call order ties each parameter to its id.
     */
    public FragmentEducationlPhilosophyBinding(@NonNull LinearLayout root1, @NonNull EditText firstEditText, @NonNull EditText secondEditText,
            @NonNull ShapeRelativeLayout relativeLayout, @NonNull ShapeTextView shapeTextView, @NonNull TextView labelView1,
            @NonNull TextView labelView2, @NonNull TextView labelView3, @NonNull UserEditTitleLayoutBinding titleLayoutBinding) {
        this.root = root1;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.relativeLayout = relativeLayout;
        this.shapeTextView = shapeTextView;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.titleLayoutBinding = titleLayoutBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEducationlPhilosophyBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view and reports its ID.
        int id;
        missingId: {
            id = AppResources.Id.philosophy_edit_first;
            EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstEditText == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_edit_second;
            EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
            if (secondEditText == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_relative_layout;
            ShapeRelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_shape_text;
            ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
            if (shapeTextView == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_label_first;
            // labelView1 to labelView3 map to philosophy_label_first, _second and _third in that
            // order, and that mapping rests on positional arguments in the constructor call.
            TextView labelView1 = ViewBindings.findChildViewById(rootView, id);
            if (labelView1 == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_label_second;
            TextView labelView2 = ViewBindings.findChildViewById(rootView, id);
            if (labelView2 == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_label_third;
            TextView labelView3 = ViewBindings.findChildViewById(rootView, id);
            if (labelView3 == null) {
                break missingId;
            }

            id = AppResources.Id.philosophy_title_layout;
            // Fetched as a plain View and handed to the nested binding's bind, which returns the
            // typed sub-binding stored in this class.
            View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (titleLayoutView == null) {
                break missingId;
            }
            // Exceptions raised inside the nested bind do not pass through missingId; they
            // propagate out of this method as thrown, so their message comes from the nested
            // binding.
            UserEditTitleLayoutBinding titleLayoutBinding = UserEditTitleLayoutBinding.bind(titleLayoutView);

            return new FragmentEducationlPhilosophyBinding((LinearLayout) rootView, firstEditText, secondEditText,
                    relativeLayout, shapeTextView, labelView1, labelView2, labelView3, titleLayoutBinding);
        }
        // Example: if philosophy_edit_second is missing, firstEditText was already found but is
        // discarded. id holds philosophy_edit_second when the break jumps here, so that resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
