@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mapext

import kotlin.internal.InlineOnly

@InlineOnly
@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.getOrDefaultCompat(key: K, defaultValue: V): V {
    // The cast drops the out projection so key type-checks; nothing is converted at run time.
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

@InlineOnly
@SinceKotlin("1.2")
public inline fun <K, V> MutableMap<out K, out V>.removeIfMatches(key: K, value: V): Boolean {
    // Removes only while key maps to value.
    return (this as MutableMap<K, V>).remove(key, value)
}
