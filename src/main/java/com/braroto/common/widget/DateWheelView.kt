/*
 * Shows a date picker built from three inflated wheels for year, month and day, and exposes the
 * selection as numbers and as a compact string. Every constructor calls applyAttributes. It reads
 * ranges and initial values from XML and configures the wheels. It then installs one listener on
 * the year and month wheels that resizes the day wheel to the length of the selected month.
 */
package com.braroto.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroto.common.R
import unnamed.DateWheelBinding
import java.util.Calendar

class DateWheelView: ConstraintLayout {
    val binding: DateWheelBinding = DateWheelBinding.inflate(LayoutInflater.from(context), this, true)
    val year: Int
        get() = binding.yearWheel.value

    val month: Int
        get() = binding.monthWheel.value

    val day: Int
        get() = binding.dayWheel.value

    /**
     * The year is not padded, while month and day are zero-padded to two digits. For example, year
     * 1992, month 4 and day 3 give "19920403".
     */
    val date: String
        get() = "${year}%02d%02d".format(month, day)
    constructor(context: Context) : super(context){
        applyAttributes(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }


    @SuppressLint("CustomViewStyleable")
    fun applyAttributes(attrs: AttributeSet?) {

        var yearMin = 1900
        // By default the years run from 1900 to the current calendar year and the months run from
        // 1 to 12. Each default below can be overridden by its attribute.
        var yearMax = Calendar.getInstance().get(Calendar.YEAR)
        var monthMin = 1
        var monthMax = 12
        var year = 1992
        var month = 4
        var day = 3
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateWheelView)

        yearMin = typedArray.getInt(R.styleable.DateWheelView_yearMin, yearMin)
        year = typedArray.getInt(R.styleable.DateWheelView_year, year)
        yearMax = typedArray.getInt(R.styleable.DateWheelView_yearMax, yearMax)

        monthMin = typedArray.getInt(R.styleable.DateWheelView_monthMin, monthMin)
        month = typedArray.getInt(R.styleable.DateWheelView_month, month)
        monthMax = typedArray.getInt(R.styleable.DateWheelView_monthMax, monthMax)

        day = typedArray.getInt(R.styleable.DateWheelView_day, day)

        typedArray.recycle()

        // Each range is set before its value so the initial value is applied within the configured
        // bounds.
        binding.yearWheel.setItemRange(yearMin, yearMax)
        binding.yearWheel.value = year
        binding.monthWheel.formatter = { "%02d".format(it) }
        binding.monthWheel.setItemRange(monthMin, monthMax)
        binding.monthWheel.value = month
        binding.dayWheel.formatter = { "%02d".format(it) }
        // Days start at 1 to 31 here. The listener installed below narrows the upper bound to the
        // real length of the month.
        binding.dayWheel.setItemRange(1,31)
        binding.dayWheel.value = day

        // Keeps the day range in line with the number of days of the selected month
        class DayRangeUpdater: (Int, Int) ->Unit {
            override fun invoke(p1:Int, p2:Int) {
                // Ignores its two arguments and reads the current wheel values instead. The day is
                // set to 1 before the month so a lenient Calendar cannot roll past the end of the
                // month. MONTH is zero-based, hence the minus one. February 1992 gives 29 days and
                // February 1993 gives 28.
                Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.YEAR, binding.yearWheel.value)
                    set(Calendar.MONTH, binding.monthWheel.value - 1)
                }.getActualMaximum(Calendar.DAY_OF_MONTH).let {
                    binding.dayWheel.setItemRange(1, it)
                }
            }
        }
        DayRangeUpdater().apply {
                binding.yearWheel.onItemChangedListener = this
                binding.monthWheel.onItemChangedListener = this
                // Runs once directly so the initial year and month limit the day range before any
                // wheel is moved.
                invoke(0,0)
        }

    }
}
