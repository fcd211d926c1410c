/*
 * Turns text containing emotion codes into spans that draw matching drawables, and inserts codes
 * into an edit text. Code-to-name pairs come from the lib_emotions.xml asset and are loaded once
 * into emotionMap when the class is first used. Each name must match a field in R.drawable, which
 * is found by reflection. toSpannableLimited scans the text position by position through
 * replaceEmotions, covering each found code with an ImageSpan sized at 1.1 times the text size.
 * loadShownEmotions separately reads the list of emotions offered for picking.
 */
package e.i.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.widget.EditText;
import android.widget.TextView;

import com.quanenia.zealfidolphin.ApplicationController;

import com.quanenia.zealfidolphin.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmojiSpanner {
    public static final String EMPTY = "";

    /**
     * Maps code to drawable name; when a code is duplicated, the later entry wins. It is shared
     * and read by replaceEmotions.
     */
    public static Map<String, String> emotionMap;
    
    static {
        // Needs the application context to be ready before the class is first touched.
        emotionMap = loadEmotionMap(ApplicationController.getAppContext());
    }
    
    /**
     * 返回需要显示的表情列表。
     */
    public static List<Emotion> loadShownEmotions(Context context) {
        XmlPullParser parser = Xml.newPullParser();
        // Stays null if the asset cannot be opened, since the list is only created on
        // START_DOCUMENT.
        List<Emotion> emotions = null;
        try {
            parser.setInput(context.getAssets().open("lib_shown_emotions.xml"), "UTF-8");
            int eventType = parser.getEventType();
            Emotion emotionItem = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        emotions = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("emotion".equals(parser.getName())) {
                            emotionItem = new Emotion();
                        } else if ("code".equals(parser.getName())) {
                            // A code or name outside an emotion element starts an item lazily; the
                            // item is kept only if a closing emotion tag follows.
                            if (emotionItem == null) {
                                emotionItem = new Emotion();
                            }
                            emotionItem.setCode(parser.nextText());
                        } else if ("name".equals(parser.getName())) {
                            if (emotionItem == null) {
                                emotionItem = new Emotion();
                            }
                            emotionItem.setName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An item is added on the closing emotion tag, after both child texts have
                        // been read through nextText.
                        if ("emotion".equals(parser.getName()) && emotionItem != null && emotions != null) {
                            emotions.add(emotionItem);
                            emotionItem = null;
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

    /**
     * Parses the same way as loadShownEmotions, but entries go into a map keyed by code, and an
     * unreadable asset yields an empty map instead of null.
     */
    public static Map<String, String> loadEmotionMap(Context context) {
        XmlPullParser parser = Xml.newPullParser();
        Map<String, String> map = new HashMap<>();
        try {
            parser.setInput(context.getAssets().open("lib_emotions.xml"), "UTF-8");
            int eventType = parser.getEventType();
            Emotion emotionItem = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("emotion".equals(parser.getName())) {
                            emotionItem = new Emotion();
                        } else if ("code".equals(parser.getName())) {
                            if (emotionItem == null) {
                                emotionItem = new Emotion();
                            }
                            emotionItem.setCode(parser.nextText());
                        } else if ("name".equals(parser.getName())) {
                            if (emotionItem == null) {
                                emotionItem = new Emotion();
                            }
                            emotionItem.setName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("emotion".equals(parser.getName()) && emotionItem != null) {
                            map.put(emotionItem.getCode(), emotionItem.getName());
                            emotionItem = null;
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
    
    public static SpannableString toSpannable(Context context, String str, float size) {
        // Converts at most 100 codes.
        return toSpannableLimited(context,str,size,100);
    }

    public static SpannableString toSpannableLimited(Context context, String str, float size, int limit){
        // Null text is treated as empty, giving an empty span string.
        if (str == null)
            str = EMPTY;
        SpannableString spannableString = new SpannableString(str);
        // Each match is the run of up to 15 characters (the longest code) that starts at the
        // searched position; replaceEmotions looks its prefixes up in the emotion map.
        Pattern verifyEmptyPattern = Pattern.compile(".{1,15}", Pattern.DOTALL);
        try {
            // 转换字体大小
            replaceEmotions(context, spannableString, size * 1.1f, verifyEmptyPattern, 0,0,limit);// 转换emoji表情，并且设置表情字体大小
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 将匹配到的表情编码替换为表情图片
     * @param textSize 表情图片的边长
     * @param start    开始匹配的位置
     * @param index    已替换的表情数量
     * @param max      最多替换的表情数量，-1 表示不限
     */
    private static void replaceEmotions(Context context,
                                        SpannableString spannableString, float textSize, Pattern pattern,
                                        int start,int index ,int max)
    {
        // Each m.find(start) resets the matcher and searches from start; with DOTALL the match
        // begins at start whenever start is before the end of the text.
        Matcher m = pattern.matcher(spannableString);
        //判断某一范围的字符串是否存在指定正则表达式的匹配项 start是范围开始的位置
        while (m.find(start)) {

            String resKey = m.group();
            
            if (m.start() < start) {
                continue;
            }
            
            String reskeyName = null;
            int resId = 0;
            int rLenght = 1;
            // 考虑到1个字符，2个字符和3个字符的表情，若是当前匹配不是，将刚取的字符串倒退回去，
            //开始继续匹配，知道大于length，跳出循环
            try {
                int length = resKey.length();
                // Prefixes are tried shortest first, so the shortest code beginning here wins. For
                // example, if both a 2- and a 3-character prefix are keys, only 2 characters
                // become the image.
                for (int i = 1; i <= length; i++) {
                    String v = resKey.substring(0, i);
                    if (EmojiSpanner.emotionMap.containsKey(v)) {
                        rLenght = i;
                        reskeyName = EmojiSpanner.emotionMap.get(v);
                        break;
                    }
                }
                if(!TextUtils.isEmpty(reskeyName)) {
                    Field dfileds;
                    // The map's name is resolved as an R.drawable field. An unknown name throws,
                    // is logged and leaves resId at 0, so this position is skipped.
                    dfileds = R.drawable.class.getDeclaredField(reskeyName);
                    int i = dfileds.getInt(R.drawable.class);
                    resId = i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                // Draws a square image of textSize pixels, e.g. 17.6 truncated to 17 for 16-pixel
                // text after the 1.1 factor.
                drawable.setBounds(0, 0, (int) textSize, (int) textSize);
                ImageSpan span = new ImageSpan(drawable);
                int endIndex = m.start() + rLenght;
                spannableString.setSpan(span, m.start(), endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index++;
                //SPAN_EXCLUSIVE_EXCLUSIVE spans cannot have a zero length
                if (endIndex < spannableString.length() &&(max == -1 || index < max)) {
                    // 如果整个字符串还未验证完，则继续。。
                    start = endIndex;
                    continue;
                }
                break;
            } else {
                // No code starts at this position, so the next search begins one character later.
                start = start + 1;//不是表情，从下一个字符继续匹配
            }

        }
    }

    /**
     * 插入一个表情，String样式
     * @param context  上下文
     * @param editText 输入框
     * @param emotionCode 表情内容，举个例子：/::)
     */
    public static void insertEmotionCode(Context context, EditText editText, String emotionCode) {
        try {
            String str = editText.getText().toString();
            // Text of 2048 characters or more is left unchanged and the code is dropped.
            int editMaxLength = 2048;
            if (str.length() < editMaxLength) {
                // Replaces the current selection with the code. For example, text abcd with
                // selection 1 to 3 and code XY gives aXYd, with the cursor at 3 after XY.
                String c = str.substring(0, editText.getSelectionStart()) + emotionCode;
                str = c + str.substring(editText.getSelectionEnd());
                // The whole text is reconverted with no limit, so every code in it is shown as an
                // image again.
                EmojiSpanner.setTextWithEmotionsLimited(context,str,editText, -1);
                // Math.min keeps the cursor within the new text length.
                editText.setSelection(Math.min(editText.getText().length(), c.length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一个表情
     * @param item 表情
     */
    public static void insertEmotion(Context context, EditText editText, Emotion item) {
        try {
            // A null item throws and is only logged.
            String emotionCode = item.getCode();
            insertEmotionCode(context,editText,emotionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转换成emoji表情
     */
    public static void setTextWithEmotions(Context context, String content, TextView spannableTextView) {
        if (context != null && spannableTextView != null) {
            // The image size follows the view's current text size.
            spannableTextView.setText(toSpannable(context, content, spannableTextView.getTextSize()));
        }
    }

    /**
     * 转换成emoji表情，并制定表情转换数量
     * @param index 最多转换的表情数量，-1 表示不限
     */
    public static void setTextWithEmotionsLimited(Context context, String content,TextView spannableTextView,int index){
        if (context != null && spannableTextView != null) {
            spannableTextView.setText(toSpannableLimited(context,content,spannableTextView.getTextSize(),index));
        }
    }
}
