@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

/**
 * Declares the calling function's contract. The [builder] is never invoked at run time.
 */
@ExperimentalContracts
@SinceKotlin("1.3")
@ContractsDsl
@InlineOnly
public inline fun contract(builder: ContractBuilder.() -> Unit) { }
