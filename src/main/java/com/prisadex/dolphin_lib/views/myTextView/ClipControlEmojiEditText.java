/*
 * Edit field that tells registered listeners when the user picks cut, copy or paste from the text
 * context menu. onTextContextMenuItem calls the matching notify method, which runs each listener
 * in the order added. Cut and copy then continue to the default handling, but paste returns early,
 * so the listeners alone decide what a paste does.
 */
package com.prisadex.dolphin_lib.views.myTextView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class ClipControlEmojiEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Created at declaration and never reassigned, so it is not null; listeners are kept in
     * registration order and duplicates are called once per add.
     */
    private ArrayList<ClipListener> listeners = new ArrayList<>();

    public ClipControlEmojiEditText(Context context) {
        super(context);
    }

    public ClipControlEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipControlEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void notifyCopy(){
        if (listeners != null) {
            for (ClipListener listener : listeners) {
                listener.onCopy();
            }
        }
    }

    public void addListener(ClipListener listener) {
        try {
            listeners.add(listener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void notifyCut() {
        if (listeners != null) {
            for (ClipListener listener : listeners) {
                listener.onCut();
            }
        }
    }

    public void notifyPaste() {
        if (listeners != null) {
            for (ClipListener listener : listeners) {
                listener.onPaste();
            }
        }
    }


    /**
     * textView 右键菜单被点击的回调,返回true表示自己处理，返回false分发给系统处理
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Ids come from the platform android.R.id menu items; any other id goes straight to the
        // default handling.
        switch (id){
            case android.R.id.cut:
                // Listeners run before super performs the cut, so the text is still unchanged when
                // they are called.
                notifyCut();
                break;
            case android.R.id.copy:
                notifyCopy();
                break;
            case android.R.id.paste:
                notifyPaste();
                // Returns true without calling super, so the view itself inserts nothing on paste.
                return true;
            default:
                break;
        }
        // Cut, copy and unmatched ids fall through here to the default text handling.
        return super.onTextContextMenuItem(id);
    }

    public interface ClipListener {
        void onPaste();
        void onCut();
        void onCopy();
    }
}
