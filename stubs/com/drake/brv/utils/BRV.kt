// BRV stand-in: the data-binding variable id that rows receive their model in.
package com.drake.brv.utils

object BRV {
    var modelId: Int = -1
}
