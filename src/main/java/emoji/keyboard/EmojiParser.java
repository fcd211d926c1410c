/*
 * Turns emoji codes inside plain text into ImageSpan icons and loads the code lists from XML
 * assets. loadEmotionMap builds the code-to-name map that must be stored in emotionMap before any
 * spannable is built; each name is then resolved to a drawable field by reflection.
 * buildEmotionSpannable walks the text left to right, replacing the shortest known code at each
 * position, and the set and insert helpers apply the result to a TextView or EditText.
 * loadShownEmotions reads a separate ordered list of entries for display.
 */
package emoji.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.widget.EditText;
import android.widget.TextView;

import com.quanenia.zealfidolphin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmojiParser {
    /**
     * Must be filled, for example from loadEmotionMap, before any spannable is built; while it is
     * null each lookup throws inside the try in replaceEmotions and no icon is placed.
     */
    public static Map<String, String> emotionMap;
    public static final String EMPTY_STRING = "";


    public static SpannableString getEmotionSpannable(Context mContext, String content, float fontSize) {
        // Caps the text at 100 icons; buildEmotionSpannable with -1 places icons without a cap.
        return buildEmotionSpannable(mContext, content, fontSize, 100);
    }

    public static SpannableString buildEmotionSpannable(Context mContext, String content, float fontSize, int countLimit) {
        if (content == null) content = EMPTY_STRING;
        SpannableString spannable;
        spannable = new SpannableString(content);
        // Each match is the run of up to 15 characters (the longest code) that starts at the
        // searched position; replaceEmotions looks its prefixes up in the emotion map.
        Pattern emojiPattern = Pattern.compile(".{1,15}", Pattern.DOTALL);
        // Icons are drawn 10% larger than the text, for example 40px text gives 44px squares.
        fontSize *= 1.1f;
        try {
            replaceEmotions(mContext, spannable, fontSize, emojiPattern, 0, 0, countLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    public static Map<String, String> loadEmotionMap(Context mContext) {
        // A code or name tag outside any emotion element starts a new entry; only a closing
        // emotion tag stores it, so a later duplicate code replaces the earlier name. An asset or
        // parse error stops parsing and returns what was stored so far, possibly an empty map.
        XmlPullParser parser = Xml.newPullParser();
        Map<String, String> map = new HashMap<>();
        try {
            parser.setInput(mContext.getAssets().open("lib_emotions.xml"), "UTF-8");
            Emotion emotion = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
//                            <emotion>
                        if ("emotion".equals(parser.getName())) {
                            emotion = new Emotion();
                            break;
                        }
//                            <code>
                        if ("code".equals(parser.getName())) {
                            if (null == emotion) emotion = new Emotion();
                            emotion.setCode(parser.nextText());
                            break;
                        }
//                            <name>
                        if ("name".equals(parser.getName())) {
                            if (null == emotion) emotion = new Emotion();
                            emotion.setName(parser.nextText());
                            break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
//                            </emotion>
                        if ("emotion".equals(parser.getName()) && null != emotion) {
                            map.put(emotion.getCode(), emotion.getName());
                            emotion = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * find(offset) restarts the search at offset, and since the pattern matches any character, the
     * match begins exactly there and spans up to 15 characters. With no known prefix, or a name
     * without a drawable field, the scan moves on one character. Example: at offset 0, if the
     * first 3 characters form a known code, the span covers 0 to 3 and the next search starts at
     * 3.
     */
    private static void replaceEmotions(Context mContext, SpannableString spannable, float fontSize, Pattern emojiPattern, int offset, int replaceCount, int countLimit) {
        Matcher matcher = emojiPattern.matcher(spannable);
        while (matcher.find(offset)) {
            String text = matcher.group();
            if (matcher.start() < offset) {
                continue;
            }
            int endIndex = 0;
            String name = null;
            // 取匹配文本中最短的可替换前缀
            try {
                for (int i = 1; i <= text.length(); i++) {
                    String c = text.substring(0, i);
                    if (emotionMap.containsKey(c)) {
                        name = emotionMap.get(c);
                        endIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int resId = 0;
            try {
                // The name must be a field name in R.drawable; a missing field throws, leaves
                // resId at 0 and skips this position.
                if (!TextUtils.isEmpty(name)) resId = R.drawable.class.getDeclaredField(name).getInt(R.drawable.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (0 == resId) {
                offset = offset + 1;
                continue;
            }
            Drawable drawable = mContext.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, (int) fontSize, (int) fontSize);
            ImageSpan span = new ImageSpan(drawable);
            spannable.setSpan(span, matcher.start(), matcher.start() + endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The count is checked only after a span is placed, so at most countLimit icons are
            // set, and one even when countLimit is 0; scanning also stops once a span reaches the
            // end of the text.
            if (matcher.start() + endIndex < spannable.length() && (countLimit == -1 || ++replaceCount < countLimit)) {
                offset = matcher.start() + endIndex;
                continue;
            }
            return;
        }
    }

    public static void insertEmotion(Context mContext, EditText editText, Emotion emotion) {
        try {
            insertText(mContext, editText, emotion.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertText(Context mContext, EditText editText, String text) {
        try {
            // Replaces the current selection with text and re-renders the whole field with no icon
            // cap; fields of 2048 characters or more are left unchanged. With no selection the
            // start index is -1, substring throws and nothing changes.
            String source = editText.getText().toString();
            if (source.length() < 2048) {
                String prefix = source.substring(0, editText.getSelectionStart()) + text;
                setEmotionTextWithLimit(mContext, prefix + source.substring(editText.getSelectionEnd()), editText, -1);
                // The cursor lands right after the inserted text, clamped to the new length.
                editText.setSelection(Math.min(editText.getText().length(), prefix.length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEmotionText(Context mContext, String content, TextView tv) {
        // A null context or view returns without doing anything.
        if (mContext == null || tv == null) return;
        tv.setText(getEmotionSpannable(mContext, content, tv.getTextSize()));
    }

    public static void setEmotionTextWithLimit(Context mContext, String content, TextView tv, int countLimit) {
        if (mContext == null || tv == null) return;
        tv.setText(buildEmotionSpannable(mContext, content, tv.getTextSize(), countLimit));
    }

    public static List<Emotion> loadShownEmotions(Context appContext) {
        List<Emotion> emotions = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(appContext.getAssets().open("lib_shown_emotions.xml"), "UTF-8");
            Emotion emotion = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list exists only once START_DOCUMENT is seen, so if the asset cannot
                        // be opened the method returns null rather than an empty list; entries
                        // keep file order, duplicates included.
                        emotions = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        //                            <emotion>
                        if ("emotion".equals(parser.getName()))
                            emotion = new Emotion();
                        //                            <code>
                        else if ("code".equals(parser.getName())) {
                            if (null == emotion) emotion = new Emotion();
                            emotion.setCode(parser.nextText());
                        }
                        //                            <name>
                        else if ("name".equals(parser.getName())) {
                            if (null == emotion) emotion = new Emotion();
                            emotion.setName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
//                            </emotion>
                        if ("emotion".equals(parser.getName()) && null != emotion && null != emotions) {
                            emotions.add(emotion);
                            emotion = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emotions;
    }
}
