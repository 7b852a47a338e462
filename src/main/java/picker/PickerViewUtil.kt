/*
 * Builds NumberPicker wheels for the calendar fields that the type flags turn on, and separately a
 * two-list options picker. configure must run before show, because show displays only the dialog
 * that configure last stored. Confirming writes the wheel values into a copy of the starting date,
 * keeps it within the range and formats it for onConfirm.
 */
package picker

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.view.OptionsPickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date picker dialog: one wheel for each field that [configure]'s type turns on (year, month,
 * day, hour, minute, second), each with its label. The chosen date is kept within the start and
 * end dates and handed to onConfirm in the given format.
 */
class PickerViewUtil {
    /**
     * Null until configure runs, and each configure call replaces it.
     */
    private var dialog: AlertDialog? = null

    fun configure(
        context: Context,
        type: BooleanArray,
        format: String,
        vararg labels: String,
        untilNow: Boolean = false,
        selectedDate: Calendar? = null,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        onConfirm: (String) -> Unit
    ) {
        val start = startDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
        // untilNow takes precedence over endDate, and a null endDate also ends the range at the
        // current time.
        val end = if (untilNow || endDate == null) Calendar.getInstance() else endDate
        val date = (selectedDate ?: end).clone() as Calendar
        val row = LinearLayout(context)
        // Flags are read by FIELDS position, with missing ones counted as off, but labels are read
        // by wheel position. For example, type [false, true, true] gives labels[0] to the month
        // wheel.
        val wheels = FIELDS.filterIndexed { i, _ -> type.getOrElse(i) { false } }.mapIndexed { index, field ->
            val shift = if (field == Calendar.MONTH) 1 else 0
            val label = labels.getOrElse(index) { "" }
            field to NumberPicker(context).apply {
                // Every range except the year comes from the starting date and stays fixed, so the
                // day wheel keeps that month's length whatever the month wheel shows.
                minValue = if (field == Calendar.YEAR) start[field] else date.getActualMinimum(field) + shift
                maxValue = if (field == Calendar.YEAR) end[field] else date.getActualMaximum(field) + shift
                value = date[field] + shift
                setFormatter { "$it$label" }
                row.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        dialog = AlertDialog.Builder(context)
            .setView(row)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val picked = date.clone() as Calendar
                // Setting the day to 1 first keeps the month set next from overflowing, and the
                // day stays 1 if no day wheel is shown. FIELDS sets the month before the day, so a
                // day of 31 is cut to 30 in April.
                picked.set(Calendar.DAY_OF_MONTH, 1)
                wheels.forEach { (field, wheel) ->
                    val v = wheel.value - if (field == Calendar.MONTH) 1 else 0
                    picked.set(field, if (field == Calendar.DAY_OF_MONTH) minOf(v, picked.getActualMaximum(field)) else v)
                }
                // An out-of-range date is replaced by start or end itself, including their own
                // time fields.
                val chosen = if (picked.before(start)) start else if (picked.after(end)) end else picked
                onConfirm(SimpleDateFormat(format, Locale.getDefault()).format(chosen.time))
            }
            .create()
    }

    fun show() {
        dialog?.show()
    }

    /** An options picker of two linked wheels (first and second items), reporting indexes. */
    fun createPicker(
        context: Context,
        options1Items: List<Any>,
        options2Items: List<Any>,
        onTimeSelect: (Int, Int, Int) -> Unit,
        onOptionsSelect: (Int, Int, Int) -> Unit,
        onCancel: () -> Unit
    ): OptionsPickerView<Any> = OptionsPickerView<Any>(context, onTimeSelect, onOptionsSelect, onCancel).apply {
        setNPicker(options1Items, options2Items, null)
    }

    private companion object {
        val FIELDS = intArrayOf(
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
        )
    }
}
