@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Effect returned by [ContractBuilder.callsInPlace].
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ContractEffect : EffectScope
