package app.route.match;

import app.route.message.StompMessage;

/**
 * Exact (equals) route matcher.
 */
public class ExactRouteMatcher implements RouteMatcher {

    @Override
    public boolean matches(String pattern, StompMessage stompMessage) {
        String destination = stompMessage.getHeader("destination");
        if (destination == null)
            return false;

        return pattern.equals(destination);
    }
}
