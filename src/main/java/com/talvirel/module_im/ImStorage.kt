package com.talvirel.module_im

import core.AppContextProvider
import java.io.File

/** Where the chat keeps the IM files it downloads. */
object ImStorage {
    /** The voice clips' folder, ending in "/"; made when first asked for. */
    val soundDir: String
        get() = File(AppContextProvider.getContext().filesDir, "im/sound").apply { mkdirs() }.path + "/"
}
