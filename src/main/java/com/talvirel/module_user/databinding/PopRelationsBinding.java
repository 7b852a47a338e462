/*
 * Binds the pop_relations layout, whose root is a ConstraintLayout holding one ShapeRecyclerView.
 * Both inflate overloads end in bind, which makes a single lookup and throws a
 * NullPointerException naming relations_list if it is absent.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRecyclerView;

import app.res.AppResources;

public final class PopRelationsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeRecyclerView relationsList;

    @NonNull
    public static PopRelationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopRelationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned View is the layout root; a non-null
        // parent only lends its layout params.
        View root = inflater.inflate(AppResources.Layout2.pop_relations, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public PopRelationsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeRecyclerView relationsList) {
        this.rootLayout = rootLayout;
        this.relationsList = relationsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PopRelationsBinding bind(@NonNull View rootView) {
        // There is only one required child, so this check throws at once instead of nesting.
        int id = AppResources.Id.relations_list;
        ShapeRecyclerView relationsList = ViewBindings.findChildViewById(rootView, id);
        if (relationsList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout; another root type fails with ClassCastException.
        return new PopRelationsBinding((ConstraintLayout) rootView, relationsList);
    }
}
