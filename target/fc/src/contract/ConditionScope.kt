@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Scopes that condition narrows into a ConditionEffect.
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ConditionScope : EffectScope {
    @ExperimentalContracts
    @ContractsDsl
    public fun condition(booleanExpression: Boolean): ConditionEffect
}
