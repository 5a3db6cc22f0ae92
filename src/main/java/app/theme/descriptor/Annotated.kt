package app.theme.descriptor

/**
 * A source element that wraps a declaration read through Java reflection.
 */
interface Annotated
