/*
 * Gives typed access to the core_publish_selected_circle_pop layout, a LinearLayout root holding a
 * RecyclerView, a ShapeRelativeLayout and two FontWeightTextViews. Both inflate overloads end in
 * bind, which looks up the four children by id and passes them with the cast root to the
 * constructor. A missing child makes bind throw a NullPointerException naming the first id not
 * found, so no binding is returned with unset fields.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.renvator.module_common.widget.textview.FontWeightTextView;

import app.resources4.R;

public final class CorePublishSelectedCirclePopBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeRelativeLayout srlConfirm;
    @NonNull
    public final FontWeightTextView tvCircle;
    @NonNull
    public final FontWeightTextView tvClosePop;

    @NonNull
    public static CorePublishSelectedCirclePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root instead of the parent, which
        // bind needs; the parent, if given, still supplies layout params, and attachToParent true
        // with a null parent fails at addView.
        @NonNull final View root = inflater.inflate(R.Layout2.core_publish_selected_circle_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CorePublishSelectedCirclePopBinding.bind(root);
    }

    @NonNull
    public static CorePublishSelectedCirclePopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached, so
        // the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public CorePublishSelectedCirclePopBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull ShapeRelativeLayout srlConfirm,
            @NonNull FontWeightTextView tvCircle, @NonNull FontWeightTextView tvClosePop) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.srlConfirm = srlConfirm;
        this.tvCircle = tvCircle;
        this.tvClosePop = tvClosePop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorePublishSelectedCirclePopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run recycler_view, srl_confirm, tv_circle, tv_close_pop; if tv_circle and
        // tv_close_pop are both missing, the break at tv_circle ends the search, so only tv_circle
        // is reported.
        missingId: {
            id = R.Id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.Id.srl_confirm;
            ShapeRelativeLayout srlConfirm = ViewBindings.findChildViewById(rootView, id);
            if (srlConfirm == null) {
                break missingId;
            }

            id = R.Id.tv_circle;
            // findChildViewById casts the found view to FontWeightTextView, so a view of another
            // type under tv_circle fails with ClassCastException rather than the
            // NullPointerException below.
            FontWeightTextView tvCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.Id.tv_close_pop;
            FontWeightTextView tvClosePop = ViewBindings.findChildViewById(rootView, id);
            if (tvClosePop == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException after all
            // four lookups succeed.
            return new CorePublishSelectedCirclePopBinding((LinearLayout) rootView, recyclerView,
                    srlConfirm, tvCircle, tvClosePop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
