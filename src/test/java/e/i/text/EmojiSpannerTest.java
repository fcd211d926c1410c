/*
 * Checks that EmojiSpanner turns known emoji codes in a text into image spans, and that it inserts
 * a code into an EditText at the cursor. The spans helper reduces each result to a string of
 * ImageSpan ranges, so one assert covers where every image starts and ends.
 */
package e.i.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoji codes (assets lib_emotions.xml) become images; everything else stays text. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSpannerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes each ImageSpan as [start,end), end exclusive, in the order getSpans returns them.
     */
    private static String spans(CharSequence text) {
        Spanned s = (Spanned) text;
        StringBuilder sb = new StringBuilder();
        for (ImageSpan span : s.getSpans(0, s.length(), ImageSpan.class)) {
            sb.append('[').append(s.getSpanStart(span)).append(',').append(s.getSpanEnd(span)).append(')');
        }
        return sb.toString();
    }

    @Test
    public void codesAnywhereInTheTextBecomeImages() {
        // Adjacent codes both match: the second code ends at 13, where the third starts. Their
        // lengths are 4, 7 and 4.
        assertEquals("[1,5)[6,13)[13,17)", spans(EmojiSpanner.toSpannable(context, "a/::)b/:heart/::D", 30f)));
        // Near misses and unknown codes stay text.
        assertEquals("", spans(EmojiSpanner.toSpannable(context, "/:: /:hear /:xyz :) ", 30f)));
        assertEquals("", spans(EmojiSpanner.toSpannable(context, null, 30f)));
        // A long message, its one code at the end.
        assertEquals("[5000,5004)", spans(EmojiSpanner.toSpannable(context, "x".repeat(5000) + "/::)", 30f)));
        // A limit caps how many codes are drawn.
        assertEquals("[0,4)", spans(EmojiSpanner.toSpannableLimited(context, "/::)/::)/::)", 30f, 1)));
        // A limit of -1 draws every code.
        assertEquals("[0,4)[4,8)[8,12)", spans(EmojiSpanner.toSpannableLimited(context, "/::)/::)/::)", 30f, -1)));
    }

    @Test
    public void insertingPutsTheCodeAtTheCursorAsAnImage() {
        EditText edit = new EditText(context);
        edit.setText("ab");
        edit.setSelection(1);
        Emotion heart = new Emotion();
        heart.setCode("/:heart");
        EmojiSpanner.insertEmotion(context, edit, heart);
        assertEquals("a/:heartb", edit.getText().toString());
        // The cursor moves past the seven inserted characters, from 1 to 8.
        assertEquals(8, edit.getSelectionStart());
        assertEquals("[1,8)", spans(edit.getText()));
    }
}
