/*
 * Declares a package-private class with no members or behavior.
 */
package graphml.serializers;

class MarkerSerializer
{
}
