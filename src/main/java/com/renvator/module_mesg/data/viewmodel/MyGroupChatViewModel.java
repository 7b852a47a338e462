/*
 * Holds a group chat's two visibility options and the selected index as LiveData for the UI. The
 * options are set once at construction with index 0 selected, and selectOption changes the
 * selection only within the list.
 */
package com.renvator.module_mesg.data.viewmodel;

import app.model.ChannelTab;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.MutableLiveData;

import com.renvator.library_basics.base.BaseViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MyGroupChatViewModel extends BaseViewModel {

    @NotNull
    public final MutableLiveData<List<ChannelTab>> visibilityOptions = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public MyGroupChatViewModel() {
        // LiveData.setValue must run on the main thread, so this view model has to be created
        // there.
        loadOptions();
    }

    @NotNull
    public final MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    @NotNull
    public final MutableLiveData<List<ChannelTab>> getVisibilityOptions() {
        return visibilityOptions;
    }

    public final void loadOptions() {
        List<ChannelTab> options = CollectionsKt.listOf(new ChannelTab("公开", "public", null), new ChannelTab("私密", "private", null));
        visibilityOptions.setValue(options);
        selectedIndex.setValue(0);
    }

    public final void selectOption(int index) {
        if (index >= 0) {
            List<ChannelTab> current = visibilityOptions.getValue();
            // A null list counts as size 0, so nothing is selected. With two options, 1 is
            // accepted and 2 is ignored.
            if (index < (current != null ? current.size() : 0)) {
                selectedIndex.setValue(index);
            }
        }
    }
}
