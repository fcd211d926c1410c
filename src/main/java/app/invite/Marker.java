/*
 * Defines a class with no fields, no methods and only the default constructor.
 */
package app.invite;

public class Marker {
}
