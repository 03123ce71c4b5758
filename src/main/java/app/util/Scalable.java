/*
 * Has no methods; implementing it only adds the type to a class.
 */
package app.util;

public interface Scalable {}
