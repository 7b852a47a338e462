/*
 * Gives typed references to the fulfil screen's upload and post sections and their lists, all
 * found under a root LinearLayout. bind looks up each required child by id and stops at the first
 * missing one. It then builds the binding by casting the root and the found views, and getRoot
 * hands the root back to whatever attaches it.
 */
package com.renvator.will.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.bujuan.R;

/** Binding for will_not_unlocked_content: the fulfil screen's upload and post task sections. */
public final class WillNotUnlockedContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout uploadSection;

  @NonNull
  public final RecyclerView uploadRecycler;

  @NonNull
  public final LinearLayout postSection;

  @NonNull
  public final RecyclerView postRecycler;

  public WillNotUnlockedContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout uploadSection,
      @NonNull RecyclerView uploadRecycler, @NonNull LinearLayout postSection, @NonNull RecyclerView postRecycler) {
    this.rootView = rootView;
    this.uploadSection = uploadSection;
    this.uploadRecycler = uploadRecycler;
    this.postSection = postSection;
    this.postRecycler = postRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WillNotUnlockedContentBinding bind(@NonNull View rootView) {
    // The order of ids sets the indexes the constructor call reads below: 0 and 2 are sections, 1
    // and 3 are recycler views.
    int[] ids = {R.id.upload_section, R.id.upload_recycler, R.id.post_section, R.id.post_recycler};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // A missing child fails at once rather than leaving null in a field marked NonNull, and
        // the message gives the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts assume the root is a LinearLayout and each id matches its listed widget type; a
    // view of another type throws ClassCastException here.
    return new WillNotUnlockedContentBinding((LinearLayout) rootView, (LinearLayout) views[0],
        (RecyclerView) views[1], (LinearLayout) views[2], (RecyclerView) views[3]);
  }
}
