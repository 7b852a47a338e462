// Flutter engine stand-in: a plain fragment showing an empty view; back leaves its activity, as with no Flutter route to pop.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The engine ID and transparency mode are ignored in this stub, unlike Flutter, whose builder
 * attaches the built fragment to that cached engine.
 */
public class FlutterFragment extends Fragment {
    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder();
    }

    public static class CachedEngineFragmentBuilder {
        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode mode) {
            return this;
        }

        public FlutterFragment build() {
            return new FlutterFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void onPostResume() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }

    public void onBackPressed() {
        if (getActivity() != null) getActivity().finish();
    }
}
