/*
 * Declares an empty class with no members in this package.
 */
package compat.provider;

public class Placeholder {
}
