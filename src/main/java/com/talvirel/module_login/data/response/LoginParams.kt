/*
 * Carries the credentials for one login request: an alitoken, a mobile number with its code, or a
 * wxCode, each nullable and null by default. The nested Builder gathers the same four values
 * through chained setters that return the builder, and build passes them to the constructor in
 * declaration order.
 */
package com.talvirel.module_login.data.response

import androidx.annotation.Keep

/*
 * 登录参数
 *
 */
@Keep
data class LoginParams(
    var alitoken: String? = null,
    var mobile: String? = null,
    var code: String? = null,
    var wxCode: String? = null
) {
    class Builder {
        private var alitoken: String? = null
        private var mobile: String? = null

        private var code: String? = null
        private var wxCode: String? = null

        fun setAliToken(alitoken: String): Builder {
            this.alitoken = alitoken
            return this
        }

        fun setMobile(mobile: String): Builder {
            this.mobile = mobile
            return this
        }

        fun setCode(code: String): Builder {
            this.code = code
            return this
        }

        fun setWxCode(wxCode: String): Builder {
            this.wxCode = wxCode
            return this
        }

        /**
         * Any value not set stays null, and each call returns a new LoginParams.
         */
        fun build(): LoginParams {
            return LoginParams(alitoken, mobile, code, wxCode)
        }
    }
}
