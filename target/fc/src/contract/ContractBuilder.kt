@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contract

import kotlin.internal.ContractsDsl

/**
 * Receiver of the [contract] function's builder lambda.
 */
@ContractsDsl @ExperimentalContracts @SinceKotlin("1.3")
public interface ContractBuilder {
    @ContractsDsl
    public fun returns(): ReturnsScope

    @ContractsDsl
    public fun returnsValue(value: Any?): ReturnsScope

    @ContractsDsl
    public fun throwsAny(): ThrowsScope

    /**
     * kind defaults to UNKNOWN, which makes no claim about invocation count.
     */
    @ContractsDsl
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): ContractEffect
}
