package nullability;

/**
 * Declaration order fixes ordinal() and compareTo, so reordering the constants changes both.
 */
public enum Nullness {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
