/*
 * Names two modes, auto and isolate, with no fields or methods.
 */
package unnamed;

public enum BidiMode {
    auto,
    isolate,
}
