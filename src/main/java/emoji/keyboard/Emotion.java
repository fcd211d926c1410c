/*
 * Holds one emoji entry: the code string typed into text and the name EmojiParser maps to a
 * drawable; either may be null until set.
 */
package emoji.keyboard;

public class Emotion {
    private String code = null;
    private String name = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Emotion(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public Emotion() {
    }
}
