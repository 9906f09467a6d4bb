package contract

/**
 * Opt-in marker for the contract API declared in this package.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin("1.3")
public annotation class ExperimentalContracts
