/*
 * Gives typed access to the views of the search screen: a keyword component, a record component,
 * an included search title and a content frame, inside a root LinearLayout. inflate builds the
 * layout and passes its root to bind. bind finds each child by id and throws, naming the first
 * missing one. The search title is an included layout, so its field holds that layout's binding
 * from the same package.
 */
package com.talvirel.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirel.module_core.common.component.CoreSearchKeyWordComponent;
import com.talvirel.module_core.common.component.CoreSearchRecordComponent;

import app.resources4.R;

public final class CoreActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CoreSearchKeyWordComponent keywordComponent;

  @NonNull
  public final CoreSearchRecordComponent recordComponent;

  @NonNull
  public final CoreCommonTitleSearchBinding searchTitle;

  /**
   * A separate child FrameLayout found by its own id, distinct from rootView.
   */
  @NonNull
  public final FrameLayout viewContent;

  public CoreActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull CoreSearchKeyWordComponent keywordComponent,
      @NonNull CoreSearchRecordComponent recordComponent,
      @NonNull CoreCommonTitleSearchBinding searchTitle, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.keywordComponent = keywordComponent;
    this.recordComponent = recordComponent;
    this.searchTitle = searchTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout params; a true attachToParent adds the root
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout2.core_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view; a missing
    // search_title is reported even if view_content is absent as well.
    missingId: {
      id = R.id.keyword_component;
      CoreSearchKeyWordComponent keywordComponent = ViewBindings.findChildViewById(rootView, id);
      if (keywordComponent == null) {
        break missingId;
      }

      id = R.id.record_component;
      CoreSearchRecordComponent recordComponent = ViewBindings.findChildViewById(rootView, id);
      if (recordComponent == null) {
        break missingId;
      }

      id = R.id.search_title;
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      // Wraps the included title root before view_content is looked up.
      CoreCommonTitleSearchBinding binding_searchTitle = CoreCommonTitleSearchBinding.bind(searchTitle);

      id = R.id.view_content;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new CoreActivitySearchBinding((LinearLayout) rootView, keywordComponent,
          recordComponent, binding_searchTitle, viewContent);
    }
    // Expands the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
