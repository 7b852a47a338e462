package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.post.data.response.CoreBaseLocationResponse
import com.talvirel.module_core.post.data.response.CoreLocationAddressInfo
import com.google.gson.reflect.TypeToken

// Captures the generic response type for JSON parsing.
class NearbyLocationTypeToken : TypeToken<CoreBaseLocationResponse<List<CoreLocationAddressInfo>>>()
