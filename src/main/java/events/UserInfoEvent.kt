package events

import com.renvator.module_common.data.response.UserInfoParams

/** The profile fields just saved on the add-school screen (sticky). */
class UserInfoEvent(val userInfoParams: UserInfoParams?)
