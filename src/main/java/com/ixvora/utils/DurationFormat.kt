/*
 * Formats a count of seconds as HH:MM:SS, or MM:SS under an hour, after dropping whole days; 90061
 * leaves 3661 and gives 01:01:01.
 */
package com.ixvora.utils

fun Long.formatDuration(): String {
    val day = 86400L
    val daySecond = this % day
    val hour = daySecond / 3600
    val minute = (daySecond - hour * 3600) / 60
    val second = daySecond - hour * 3600 - minute * 60
    return when {
        hour != 0L -> "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second<10)"0$second" else second}"
        minute != 0L -> "${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
        else -> "00:${if (second < 10) "0$second" else second}"
    }
}
