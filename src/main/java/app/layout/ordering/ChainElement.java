package app.layout.ordering;

/**
 * What a chain entry points at.
 */
interface ChainElement {
}
