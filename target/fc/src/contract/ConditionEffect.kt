@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Effect returned by [ConditionScope.condition].
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ConditionEffect : EffectScope
