/*
 * Names two power kinds, each carrying a fixed integer value.
 */
package com.alvaza.answer.core.ranking

enum class PhysicalPowerType(val value: Int) {
    VIDEO(1),
    NORMAL(2),
}
