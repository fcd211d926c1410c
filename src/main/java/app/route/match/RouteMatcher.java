package app.route.match;

import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * Route matcher.
 * Implementation details on how {@link StompMessage} matches a route pattern.
 */
public interface RouteMatcher {

    /**
     * Checks if given {@link StompMessage} matches a route pattern.
     *
     * @param pattern The route.
     * @param stompMessage The message.
     * @return True if message matches, false otherwise.
     */
    boolean matches(String pattern, StompMessage stompMessage);
}
