@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Returned by returns and returnsValue; accepts a condition.
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ReturnsScope : ConditionScope
