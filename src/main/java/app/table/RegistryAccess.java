/*
 * Declares nothing; implementing classes gain only this type.
 */
package app.table;

public interface RegistryAccess {}
