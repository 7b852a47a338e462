package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.post.data.response.CoreBaseLocationResponse
import com.talvirel.module_core.post.data.response.CoreLocationAddressInfo
import reflect.GenericTypeHolder

// Captures the generic response type for JSON parsing.
class NearbyLocationTypeToken : GenericTypeHolder<CoreBaseLocationResponse<List<CoreLocationAddressInfo>>>()
