/*
 * A confirmation dialog for sending one or more chat sessions, showing a head image, a name and a
 * one-line summary of what will be sent. The constructor runs initView, which binds the views and
 * wires the two buttons, so views exist before showSessions fills them. showSessions stores the
 * listener and then shows the dialog, and the send button reads that listener back when tapped.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.image.util.ImageUtils;
import app.ui.click.SafeClickListener;
import e.i.text.EmojiSpanner;
import app.util.AppUtils;

import java.util.ArrayList;

public class GarbefenDialog extends BaseDialog {

    /**
     * Stored by initView and used later by showSessions for string resources, image loading and
     * emoji text.
     */
    private Context context;

    private XCRoundImageView headImage;

    private AppCompatTextView nameView;

    private AppCompatTextView contentView;

    private OnSendListener listener;

    public GarbefenDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_garbefen);

        headImage = findViewById(R.id.dialog_garbefen_headimg);
        nameView = findViewById(R.id.dialog_garbefen_name);
        contentView = findViewById(R.id.dialog_garbefen_content);

        findViewById(R.id.dialog_garbefen_cancle_btn).setOnClickListener(new SafeClickListener(1000) {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dialog_garbefen_send_btn).setOnClickListener(new SafeClickListener(1000) {
            @Override
            public void onSafeClick(View v) {
                // The dialog is dismissed before the callback, and the listener is read at tap
                // time, so the one set by the latest showSessions or setListener is used; a null
                // listener means the tap only dismisses.
                dismiss();
                if (getListener(GarbefenDialog.this) != null) {
                    getListener(GarbefenDialog.this).onSend();
                }
            }
        });
    }

    /**
     * 设置显示
     */
    public void showSessions(int chatType, boolean isDolphinHead, String headImageUrl,
                                    String name1, String name2, ArrayList<Sessions.Session> sessions, OnSendListener listener) {
        // Any exception while filling the views is printed and swallowed, so the dialog then may
        // not appear.
        try {
            // A null or empty list returns before any view, the listener or the visibility is
            // touched, so an earlier listener stays in place.
            if (sessions == null || sessions.size() == 0) {
                return;
            }

            // 设置头像
            if (isDolphinHead) {
                // Dolphin heads load the URL as given, with a placeholder built from name2;
                // otherwise an empty URL gets the default colleague drawable and a non-empty one
                // goes through buildDownloadUrl first.
                ImageUtils.loadImageWithPlaceholder(context, null, headImageUrl, headImage, AppUtils.getDefaultHeadImage(name2));
            } else {
                if (TextUtils.isEmpty(headImageUrl)){
                    headImage.setImageResource(R.drawable.icon_default_colleagues);
                }else {
                    ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(headImageUrl), headImage);
                }
            }

            // 设置名字
            EmojiSpanner.setTextWithEmotions(context, name1, nameView);

            // 设置内容
            String msgType;
            String msgTypeText;
            StringBuilder text = new StringBuilder();
            // 一对一聊天
            if (chatType == 1) {
                // chatType 1 and 2 pick a prefix string; any other value adds no prefix.
                text.append(context.getResources().getString(R.string.garbefen_dialog_oneone));
            } else if (chatType == 2) {
                text.append(context.getResources().getString(R.string.garbefen_dialog_together));
            }

            // Example: three sessions give the prefix plus the count string formatted with 3, and
            // no per-session detail is shown.
            if (sessions.size() > 1) {
                text.append(context.getResources().getString(R.string.garbefen_dialog_msg_count, sessions.size()));
            } else {
                // If the single session is null, the content is only the prefix.
                if (sessions.get(0) != null) {
                    Sessions.Session session = sessions.get(0);
                    msgType = session.getMsgType();
                    msgTypeText = AppUtils.getMsgTypeText(context, msgType);
                    // A null type text means the type has no label, so the raw content is shown
                    // instead; for type "file" the file name is added after the label.
                    if (msgTypeText == null) {
                        text.append(session.getContent());
                    } else {
                        text.append(msgTypeText);
                    }

                    // 如果是文件, 则显示文件名
                    if ("file".equals(msgType)) {
                        text.append(session.getFileName());
                    }
                }
            }
            EmojiSpanner.setTextWithEmotions(context, text.toString(), contentView);

            // Replaced even when the caller passes null, which turns the send button into a plain
            // dismiss.
            this.listener = listener;

            // Calling again while visible only refreshes the views and the listener.
            if (!isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSendListener {

        void onSend();

    }

    /**
     * Static accessor that the send button's click handler uses to read the private listener.
     */
    public static OnSendListener getListener(GarbefenDialog garbefenDialog) {
        return garbefenDialog.listener;
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }
}
