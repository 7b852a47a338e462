package com.renvator.module_common.mvi

/** The view model class to build instead of the requested one when state is restored (MviFactory). */
class StateRestorer<VM, S>(val viewModelClass: Class<out VM>?)
