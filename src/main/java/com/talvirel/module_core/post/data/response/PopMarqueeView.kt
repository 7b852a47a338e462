package com.talvirel.module_core.post.data.response

/** A post's publishStatus as the server sends it ("1" = published). */
enum class PopMarqueeView(val value: String) {
    Reviewing("0"), Published("1"), Failed("2"), Pending("3");

    companion object {
        val routine get() = this

        fun isPending(status: String?): Boolean = status == Pending.value
    }
}
