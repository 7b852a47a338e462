/*
 * App-wide holder for will data: two state flows and one mutable wish entry, all static, so every
 * caller, whether through INSTANCE or directly, shares the same values. willInfoFlow starts from a
 * model with an empty first string, false in its two boolean slots and null elsewhere;
 * willCountFlow starts from an empty key paired with a count of zero and zero. Collectors of
 * either flow see the current value at once, and writers replace it by assigning the flow's value.
 */
package app.will;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.data.response.will.WillCountModel;
import com.renvator.module_common.data.response.will.WillInfoModel;
import com.renvator.will.data.model.WishEntryResp;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WillState {

    // ========================
    // Singleton Instance
    // ========================
    @NotNull
    public static final WillState INSTANCE = new WillState();

    // ========================
    // Flows
    // ========================
    @NotNull
    public static final MutableStateFlow<WillInfoModel> willInfoFlow = StateFlowKt.MutableStateFlow(new WillInfoModel("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false));
    @NotNull
    public static final MutableStateFlow<Pair<String, WillCountModel>> willCountFlow = StateFlowKt.MutableStateFlow(TuplesKt.to("", new WillCountModel(0, 0)));

    public static final int $stable;

    static {
        $stable = 8;
    }

    // ========================
    // Storage (App-Wide)
    // ========================
    @Nullable
    public static WishEntryResp wishEntry;

    // ========================
    // Public Access Methods
    // ========================
    @Nullable
    public final WishEntryResp getWishEntry() {
        // Null until setWishEntry stores an entry; each later call, including one with null,
        // replaces it.
        return wishEntry;
    }

    @NotNull
    public final MutableStateFlow<Pair<String, WillCountModel>> getWillCountFlow() {
        return willCountFlow;
    }

    @NotNull
    public final MutableStateFlow<WillInfoModel> getWillInfoFlow() {
        return willInfoFlow;
    }

    public final void setWishEntry(@Nullable WishEntryResp entry) {
        wishEntry = entry;
    }


}
