/*
 * Matches a message only when its destination header equals the pattern exactly; a message without
 * that header never matches.
 */
package app.route.match;

import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Exact (equals) route matcher.
 */
public class ExactRouteMatcher implements RouteMatcher {

    @Override
    public boolean matches(String pattern, StompMessage stompMessage) {
        String destination = stompMessage.findHeader("destination");
        if (destination == null)
            return false;

        return pattern.equals(destination);
    }
}
