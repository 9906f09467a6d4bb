/*
 * Shortens counts with Chinese units: values below 10000 are returned as they are, values below
 * 100000000 are divided by 10000 and get 万, and larger ones are divided by 100000000 and get 亿.
 */
package com.cyrezo.ai.xinjian.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatter {
    @JvmField val instance = this

    /**
     * 格式化大数字
     * @param count 要格式化的数字
     * @param decimals 保留的小数位数
     * @return 格式化后的字符串
     * 例如：5000 -> "5000"
     *      15000 -> "1.5万" (当decimals=1)
     *      1500000 -> "150.0万" (当decimals=1)
     *      105000000 -> "1.05亿" (当decimals=2)
     */
    fun formatCount(count: Long, decimals: Int): String {
        return when {
            // Negative counts also land here and come back as plain digits.
            count < 10000 -> count.toString()
            count < 100000000 -> {
                // RoundingMode.DOWN truncates instead of rounding: 19999 with decimals 1 gives
                // 1.9999, shown as 1.9万.
                val millions = count / 10000.0
                "${BigDecimal.valueOf(millions).setScale(decimals, RoundingMode.DOWN)}万"
            }
            else -> {
                val billions = count / 100000000.0
                "${BigDecimal.valueOf(billions).setScale(decimals, RoundingMode.DOWN)}亿"
            }
        }
    }
}
