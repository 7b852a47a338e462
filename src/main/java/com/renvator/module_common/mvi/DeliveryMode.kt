/*
 * Delivery modes identified only by subscriptionId: RedeliverOnStart is one object with a fixed
 * id, UniqueOnly carries a caller-given id, and both compare and hash by that id alone.
 */
package com.renvator.module_common.mvi

import kotlin.reflect.KProperty1

sealed class DeliveryMode {
    abstract val subscriptionId: String

    /**
     * For example, UniqueOnly("list") with properties a and b yields UniqueOnly("list_a,b");
     * RedeliverOnStart is returned unchanged.
     */
    internal fun appendPropertiesToId(vararg properties: KProperty1<*, *>): DeliveryMode = when (this) {
        is RedeliverOnStart -> this
        is UniqueOnly -> UniqueOnly(subscriptionId + "_" + properties.joinToString(",") { it.name })
    }
}

object RedeliverOnStart : DeliveryMode() {
    /**
     * Always the class's simple name, "RedeliverOnStart".
     */
    override val subscriptionId: String
        get() = RedeliverOnStart::class.java.simpleName

    override fun equals(other: Any?): Boolean {
        return other is RedeliverOnStart
    }

    override fun hashCode(): Int {
        return subscriptionId.hashCode()
    }
}

data class UniqueOnly(override val subscriptionId: String) : DeliveryMode() {
    override fun equals(other: Any?): Boolean {
        return other is UniqueOnly && other.subscriptionId == subscriptionId
    }

    override fun hashCode(): Int {
        return subscriptionId.hashCode()
    }
}
