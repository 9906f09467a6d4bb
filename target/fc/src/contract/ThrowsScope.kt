@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Returned by throwsAny; accepts a condition like ReturnsScope.
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ThrowsScope : ConditionScope
