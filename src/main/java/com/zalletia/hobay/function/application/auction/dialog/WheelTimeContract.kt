/*
 * Ties five wheels (year, month, day, hour, minute) into one time picker limited to a range. Each
 * wheel lists only the values that keep the picked time inside the range, given the wheels before
 * it: in the range's first year the months start at the range's month, and so on down to the
 * minutes. Turning a wheel narrows the ones after it and keeps their picks inside. The pick starts
 * at the range's start; setDate moves it to a day. selectedTime (also getTime) gives the picked
 * minute as epoch milliseconds.
 */
package com.zalletia.hobay.function.application.auction.dialog

import com.contrarywind.view.WheelView
import java.util.Calendar

class WheelTimeContract(
    private val yearWheel: WheelView,
    private val monthWheel: WheelView,
    private val dayWheel: WheelView,
    private val hourWheel: WheelView,
    private val minWheel: WheelView
) {

    private val min = Calendar.getInstance()
    private val max = Calendar.getInstance()

    /** The pick; month is 1-based like the month wheel shows it. */
    private var year = min.get(Calendar.YEAR)
    private var month = min.get(Calendar.MONTH) + 1
    private var day = min.get(Calendar.DAY_OF_MONTH)
    private var hour = min.get(Calendar.HOUR_OF_DAY)
    private var minute = min.get(Calendar.MINUTE)

    init {
        yearWheel.setLabel("年")
        monthWheel.setLabel("月")
        dayWheel.setLabel("日")
        hourWheel.setLabel("时")
        minWheel.setLabel("分")
        listOf(yearWheel, monthWheel, dayWheel, hourWheel, minWheel).forEach { it.setCyclic(false) }
        yearWheel.setOnItemSelectedListener { index -> year = valueAt(yearWheel, index); refresh() }
        monthWheel.setOnItemSelectedListener { index -> month = valueAt(monthWheel, index); refresh() }
        dayWheel.setOnItemSelectedListener { index -> day = valueAt(dayWheel, index); refresh() }
        hourWheel.setOnItemSelectedListener { index -> hour = valueAt(hourWheel, index); refresh() }
        minWheel.setOnItemSelectedListener { index -> minute = valueAt(minWheel, index); refresh() }
        refresh()
    }

    /** Limits the pick to [start, end] (to the minute) and moves it to start. */
    fun setRange(start: Calendar, end: Calendar) {
        min.timeInMillis = start.timeInMillis
        max.timeInMillis = if (end.timeInMillis < start.timeInMillis) start.timeInMillis else end.timeInMillis
        year = min.get(Calendar.YEAR)
        month = min.get(Calendar.MONTH) + 1
        day = min.get(Calendar.DAY_OF_MONTH)
        hour = min.get(Calendar.HOUR_OF_DAY)
        minute = min.get(Calendar.MINUTE)
        refresh()
    }

    /** Picks the day given (month 0-based, as Calendar counts); the time of day is kept. */
    fun setDate(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month + 1
        this.day = day
        refresh()
    }

    /** The picked time at second 0, epoch milliseconds. */
    fun selectedTime(): Long {
        val c = Calendar.getInstance()
        c.clear()
        c.set(year, month - 1, day, hour, minute, 0)
        return c.timeInMillis
    }

    fun getTime(): Long = selectedTime()

    /** Rebuilds each wheel's values from the ones before it and pulls the pick inside them. */
    private fun refresh() {
        val minYear = min.get(Calendar.YEAR)
        val maxYear = max.get(Calendar.YEAR)
        year = year.coerceIn(minYear, maxYear)
        show(yearWheel, minYear, maxYear, year)

        val atMinYear = year == minYear
        val atMaxYear = year == maxYear
        val firstMonth = if (atMinYear) min.get(Calendar.MONTH) + 1 else 1
        val lastMonth = if (atMaxYear) max.get(Calendar.MONTH) + 1 else 12
        month = month.coerceIn(firstMonth, lastMonth)
        show(monthWheel, firstMonth, lastMonth, month)

        val atMinMonth = atMinYear && month == min.get(Calendar.MONTH) + 1
        val atMaxMonth = atMaxYear && month == max.get(Calendar.MONTH) + 1
        val monthDays = Calendar.getInstance().run {
            clear()
            set(year, month - 1, 1)
            getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val firstDay = if (atMinMonth) min.get(Calendar.DAY_OF_MONTH) else 1
        val lastDay = if (atMaxMonth) max.get(Calendar.DAY_OF_MONTH) else monthDays
        day = day.coerceIn(firstDay, lastDay)
        show(dayWheel, firstDay, lastDay, day)

        val atMinDay = atMinMonth && day == min.get(Calendar.DAY_OF_MONTH)
        val atMaxDay = atMaxMonth && day == max.get(Calendar.DAY_OF_MONTH)
        val firstHour = if (atMinDay) min.get(Calendar.HOUR_OF_DAY) else 0
        val lastHour = if (atMaxDay) max.get(Calendar.HOUR_OF_DAY) else 23
        hour = hour.coerceIn(firstHour, lastHour)
        show(hourWheel, firstHour, lastHour, hour)

        val atMinHour = atMinDay && hour == min.get(Calendar.HOUR_OF_DAY)
        val atMaxHour = atMaxDay && hour == max.get(Calendar.HOUR_OF_DAY)
        val firstMinute = if (atMinHour) min.get(Calendar.MINUTE) else 0
        val lastMinute = if (atMaxHour) max.get(Calendar.MINUTE) else 59
        minute = minute.coerceIn(firstMinute, lastMinute)
        show(minWheel, firstMinute, lastMinute, minute)
    }

    private fun show(wheel: WheelView, from: Int, to: Int, selected: Int) {
        val current = wheel.adapter as? NumberAdapter
        if (current == null || current.from != from || current.to != to) {
            wheel.adapter = NumberAdapter(from, to)
        }
        wheel.currentItem = selected - from
    }

    private fun valueAt(wheel: WheelView, index: Int): Int {
        val adapter = wheel.adapter as NumberAdapter
        return adapter.from + index
    }

    /** The whole numbers from..to, two digits each. */
    private class NumberAdapter(val from: Int, val to: Int) : com.contrarywind.adapter.WheelAdapter {
        override fun getItemsCount(): Int = to - from + 1

        override fun getItem(index: Int): Any = String.format("%02d", from + index)

        override fun indexOf(item: Any?): Int = (item?.toString()?.toIntOrNull() ?: from) - from
    }
}
