package com.renvator.module_user.ui.user.homepage.topic;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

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
      args.putString("cru_user_id", userId);
      fragment.setArguments(args);
      return fragment;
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
      // Fragment throws SuperNotCalledException if onPause or onResume skip their super call.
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
