/*
 * Matches a message's destination header against a dot-separated pattern by turning the pattern
 * into a Java regular expression that must match the whole header; a missing header never matches.
 */
package app.route.match;

import ua.naiksoftware.stomp.dto.StompMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Wildcard route matcher.
 */
public class WildcardRouteMatcher implements RouteMatcher {

    @Override
    public boolean matches(String pattern, StompMessage stompMessage) {
        String destination = stompMessage.findHeader("destination");
        if (destination == null)
            return false;

        // Each chunk becomes one regex piece: "#" spans anything including dots, a lone "*" spans
        // one non-empty segment, and a "*" inside a chunk becomes ".*", which may cross dots.
        String[] patternChunk = pattern.split("\\.");
        List<String> regexpChunk = new ArrayList<>();
        for (String p: patternChunk) {
            switch (p) {
                case "#":
                    regexpChunk.add(".*");
                    break;
                case "*":
                    regexpChunk.add("[^.]+");
                    break;
                default:
                    regexpChunk.add(p.replaceAll("\\*", ".*"));
            }
        }

        // Example: "a.*.#" yields a\.[^.]+\..* which matches "a.b.c.d" but not "a.b".
        StringBuilder regexpPattern = new StringBuilder();
        for (String r: regexpChunk) {
            if (regexpPattern.length() > 0)
                regexpPattern.append("\\.");
            regexpPattern.append(r);
        }
        return destination.matches(regexpPattern.toString());
    }
}
