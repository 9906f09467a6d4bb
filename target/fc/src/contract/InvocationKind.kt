@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Kind passed to [ContractBuilder.callsInPlace].
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public enum class InvocationKind {
    @ContractsDsl AT_MOST_ONCE,
    @ContractsDsl AT_LEAST_ONCE,
    @ContractsDsl EXACTLY_ONCE,
    /**
     * Default kind in callsInPlace; promises no invocation count.
     */
    @ContractsDsl UNKNOWN
}
