@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Common supertype of the contract effects.
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface EffectScope
