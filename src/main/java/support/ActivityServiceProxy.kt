package support

/** The search box's placeholder tip: its item code, which the tip list shows in the selected colour. */
object ActivityServiceProxy {
    private const val DEFAULT_ITEM_CODE = "default"

    fun defaultItemCode(): String = DEFAULT_ITEM_CODE

    fun selectedValue(): String = DEFAULT_ITEM_CODE
}
