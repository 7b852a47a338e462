/*
 * View model that holds a per-channel string cache and LiveData streams for channel results, share
 * events, profile info and messages. cacheChannel stores a value under its channel key and then
 * publishes a ChannelResult; getCachedValue reads the value back, and clearCache empties the
 * cache. postShareEvent, setProfileInfo and setMessage each wrap setValue, so they must run on the
 * main thread, as LiveData.setValue requires. channelEvent and shareEvent are the same objects as
 * their mutable counterparts, so observers of either see identical updates.
 */
package com.renvator.module_common.data.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.renvator.library_basics.base.BaseViewModel;
import com.renvator.module_common.data.response.UserProfileMainInfoResponse;

import java.util.LinkedHashMap;

@StabilityInferred(parameters = 0)
public final class UserHomeShareViewModel extends BaseViewModel {
    public static final int $stable;

    @NotNull
    public final MutableLiveData<ChannelResult> channelEvent;

    /**
     * LinkedHashMap keeps insertion order; putting an existing channel replaces its value but
     * keeps the entry's original position.
     */
    @NotNull
    public final LinkedHashMap<String, String> cache = new LinkedHashMap<>();

    @NotNull
    public final MutableLiveData<ChannelResult> mutableChannelEvent = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<ShareEvent> mutableShareEvent = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<ShareEvent> shareEvent;

    @NotNull
    public final MutableLiveData<UserProfileMainInfoResponse> profileInfo = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<String> message = new MutableLiveData<>();

    static {
        $stable = 8;
    }

    public UserHomeShareViewModel() {
        // Assigns the same instances, not copies, and both fields are MutableLiveData, so the
        // public names give no narrower, read-only type.
        this.shareEvent = this.mutableShareEvent;
        this.channelEvent = this.mutableChannelEvent;
    }

    // Calls cacheChannel, using "0" as the value when bit 2 of the mask is set.
    public static void cacheChannelDefault(UserHomeShareViewModel userHomeShareVM, String channel, String value, int mask, Object object) {
        // If mask bit 2 is set, the passed value is replaced by "0"; the trailing Object is
        // unused. For example, mask = 2 stores "0", and mask = 0 keeps value.
        if ((mask & 2) != 0) {
            value = "0";
        }
        userHomeShareVM.cacheChannel(channel, value);
    }

    public final void clearCache() {
        this.cache.clear();
    }

    @NotNull
    public final MutableLiveData<ShareEvent> getShareEvent() {
        return this.shareEvent;
    }

    @NotNull
    public final MutableLiveData<ChannelResult> getChannelEvent() {
        return this.channelEvent;
    }

    @Nullable
    public final String getCachedValue(@Nullable String channel) {
        // Null and empty keys return null without touching the map. Stored values are never null,
        // so for any other key null means the channel is not cached.
        if (channel == null || channel.length() == 0) {
            return null;
        }
        return this.cache.get(channel);
    }

    @NotNull
    public final MutableLiveData<UserProfileMainInfoResponse> getProfileInfo() {
        return this.profileInfo;
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final void setProfileInfo(@Nullable UserProfileMainInfoResponse userProfileMainInfoResponse) {
        this.profileInfo.setValue(userProfileMainInfoResponse);
    }

    public final void cacheChannel(@Nullable String channel, @Nullable String value) {
        // A null channel skips the cache but still publishes an event. A null value is stored as
        // "0", while the published ChannelResult keeps the original null; for example,
        // cacheChannel("a", null) caches "0" for "a" and emits ChannelResult("a", null). An empty
        // channel is stored, yet getCachedValue("") returns null.
        if (channel != null) {
            this.cache.put(channel, value == null ? "0" : value);
        }
        // Published after the cache write, so an observer that calls getCachedValue from its
        // callback already sees the new entry.
        this.mutableChannelEvent.setValue(new ChannelResult(channel, value));
    }

    public final void setMessage(@Nullable String message) {
        this.message.setValue(message);
    }

    public final void postShareEvent(@Nullable String content) {
        // Each call replaces the previous event, and an observer that attaches later receives only
        // the latest one.
        this.mutableShareEvent.setValue(new ShareEvent(content));
    }
}
