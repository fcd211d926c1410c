/*
 * Event with no fields, so a post of it carries only its type.
 */
package app.event2;

public class MarkerEvent {

}
