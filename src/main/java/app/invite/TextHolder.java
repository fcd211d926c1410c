/*
 * Wraps one string fixed at construction and returns it through getText.
 */
package app.invite;

public class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
