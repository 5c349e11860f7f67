/*
 * Maps a Boolean to 1 when true and to 0 when false.
 */
package com.alvaza.answer.utils

fun Boolean.boolToInt(): Int = if(this) 1 else 0
