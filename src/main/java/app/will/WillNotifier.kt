package app.will

import com.renvator.will.data.model.WillActionCoinResp

/** A coin reward granted for a wish interaction of [type] (an [ActionType] value); each grant is a new object. */
class WillNotifier(val type: String = "", val coinResp: WillActionCoinResp? = null)
