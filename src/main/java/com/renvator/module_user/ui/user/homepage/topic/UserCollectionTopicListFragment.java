/*
 * Shows a paged topic list for the user id passed through newInstance. onCreateView wires together
 * a view model, an adapter and a refresh layout. A refresh clears the page token and reloads.
 * Load-more sends the token kept in the shared request params. Each result state from the view
 * model updates that token and is then applied to the adapter, refresh layout and loading view.
 * The remaining overrides call super, then report the lifecycle or visibility change to the
 * analytics helper.
 */
package com.renvator.module_user.ui.user.homepage.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ext.RefreshLoadKtKt;
import com.renvator.module_common.databinding.BaseCommonRefreshConciseRecyclerviewBinding;
import com.renvator.module_common.manager.UserManager;
import com.talvirel.module_core.topic.adapter.TopicSearchListAdapter;
import com.talvirel.module_core.user.data.response.UserPostRequestParam;
import com.talvirel.module_core.user.data.viewmodel.CoreUserPostViewModel;
import topic.TopicNavigator;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@StabilityInferred(
   parameters = 0
)
public final class UserCollectionTopicListFragment extends Fragment {
   public static final int stable = 8;

   public static UserCollectionTopicListFragment newInstance(String userId) {
      UserCollectionTopicListFragment fragment = new UserCollectionTopicListFragment();
      Bundle args = new Bundle();
      // The "cru_user_id" key must match the one read in onCreateView. Without these arguments,
      // requireArguments throws.
      args.putString("cru_user_id", userId);
      fragment.setArguments(args);
      return fragment;
   }

   /** The user's favourite topics, a page at a time; a tap opens the topic. */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      BaseCommonRefreshConciseRecyclerviewBinding binding = BaseCommonRefreshConciseRecyclerviewBinding.inflate(inflater, container, false);
      // Scoped to the fragment, so the view model outlives a view rebuild, while the params and
      // adapter are created anew for each view.
      CoreUserPostViewModel viewModel = new ViewModelProvider(this).get(CoreUserPostViewModel.class);
      TopicSearchListAdapter adapter = new TopicSearchListAdapter();
      // One params object is shared by the refresh, load-more and observer lambdas. The token the
      // observer writes is the one the next load-more sends.
      UserPostRequestParam params = new UserPostRequestParam();
      params.setType("topic");
      params.setQueryUserId(requireArguments().getString("cru_user_id"));
      // Computed once per view and passed to every load.
      boolean isOwner = UserManager.INSTANCE.isCurrentUser(params.getQueryUserId());
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
      binding.recyclerView.setAdapter(adapter);
      adapter.setOnItemClickListener((list, view, position) -> TopicNavigator.INSTANCE.openTopic(requireActivity(), adapter.getItem(position)));
      adapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.itemTopicOwner(params, isOwner, false));
      binding.refreshLayout.setOnRefreshListener(layout -> {
         // Clearing the token first makes the request start over. Refresh and the first load pass
         // true; load-more passes false.
         params.setPageToken(null);
         viewModel.itemTopicOwner(params, isOwner, true);
      });
      viewModel.getTopicOwnerLiveData().observe(getViewLifecycleOwner(), state -> {
         // Keeps the latest token, so load-more continues after the last page received.
         params.setPageToken(state.getPageToken());
         RefreshLoadKtKt.applyResultStateConcise(adapter, state, binding.refreshLayout, binding.loadingView);
      });
      // The first load is the same call a refresh makes, with no token set yet.
      viewModel.itemTopicOwner(params, isOwner, true);
      return binding.getRoot();
   }

   @Override
   @SensorsDataInstrumented
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
   }

   @Override
   @SensorsDataInstrumented
   public void onPause() {
      super.onPause();
      FragmentTrackHelper.trackFragmentPause(this);
   }

   @Override
   @SensorsDataInstrumented
   public void onResume() {
      super.onResume();
      FragmentTrackHelper.trackFragmentResume(this);
   }

   @Override
   @SensorsDataInstrumented
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
   }

   @Override
   @SensorsDataInstrumented
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
   }
}
