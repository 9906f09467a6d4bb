package app.model

/**
 * Plain Int constants rather than an enum, so any Int compiles where a gender is expected.
 */
object GenderType {
    const val FEMALE = 0
    const val MALE = 1
}
