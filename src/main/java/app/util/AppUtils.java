/*
 * Static helpers for an Android messaging app, with no shared state except two things: a cached
 * channel id and a throttle timestamp kept in AppStorage. The helpers turn raw values into display
 * text: epoch-millisecond strings into dates, message types, session titles, sizes and amounts.
 * They build server URLs for downloaded and compressed media, map file names to icons and MIME
 * types, and adjust views, bitmaps, the window and the clipboard. Most helpers return a fallback
 * such as null, "" or "0" on null input instead of throwing. The few that need ordered calls are
 * noted at their methods.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.channel.ChannelHelper;
import app.data.AppStorage;
import app.notice.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static DisplayMetrics getDisplayMetrics3(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics();
    }


    /**
     * Keeps the first three characters and everything from index 7 on, for example "12345678901"
     * becomes "123****8901"; input shorter than 11 characters, as well as null or empty input,
     * gives "".
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return "";

        if (phone.length() >= 11) {
            String pre = phone.substring(0, 3);
            String last = phone.substring(7);
            String maskPhone = pre + "****" + last;
            return maskPhone;
        }
        return "";
    }

    /**
     * Maps a message type to its label: "text" and an empty type give null, and any unlisted type
     * gets the generic "other" label. A null context also gives null.
     */
    public static String getMsgTypeText(Context context, String msgType) {
        if (context == null)
            return null;

        String msgTypeText = null;
        if ("image".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_image_text);
        } else if ("voice".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_voice_text);
        } else if ("video".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_video_text);
        } else if ("file".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_file_text);
        } else if ("sysQue".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_sysQue_text);
        } else if ("location".equals(msgType)) {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_location_text);
        } else if ("text".equals(msgType)) {
            // plain text has no type label
        } else if (TextUtils.isEmpty(msgType)) {
            // no type, no label
        } else {
            msgTypeText = context.getApplicationContext().getResources().getString(R.string.msg_other_text);
        }
        return msgTypeText;
    }

    /**
     * Picks the title in order: a non-blank group name, then the display name, then the nicknames
     * of the join-admin list joined by "、". Entries that are null or have no nickname are skipped,
     * so the result can be "". A null session or a missing group id gives null.
     */
    public static String getSessionTitle(Sessions.Session session) {
        if (session == null || TextUtils.isEmpty(session.getGroupId())) {
            return null;
        }
        String title = null;
        if (session.getGroupName() != null && session.getGroupName().trim().length() != 0) {
            title = session.getGroupName();
        } else if (!TextUtils.isEmpty(session.getDisplayName())) {
            title = session.getDisplayName();
        } else {
            StringBuilder sb = new StringBuilder();
            ArrayList<Sessions.JoinAdminBean> joinAdminList = session.getJoinAdminList();
            if (joinAdminList != null) {
                for (int i = 0; i < joinAdminList.size(); i++) {
                    Sessions.JoinAdminBean item = joinAdminList.get(i);
                    if (item == null || TextUtils.isEmpty(item.getNickName())) {
                        continue;
                    }
                    if (sb.length() != 0) {
                        sb.append("、");
                    }
                    sb.append(item.getNickName());
                }
            }
            title = sb.toString();
        }

        return title;
    }

    public static String formatChineseDateTime(String timeString) {
        return formatChineseTime(timeString, false);
    }

    public static String formatChineseTime(String timeString, boolean isDateOnly) {
        return formatChineseTimeFull(timeString, isDateOnly, false);
    }

    /**
     * The input is epoch milliseconds as text, formatted in the default time zone. If parsing
     * fails, the exception is caught and the input string is returned unchanged. isDateLess cuts
     * the first five characters, which are the four-digit year and the character after it, so
     * "yyyy年MM月dd日" becomes "MM月dd日".
     */
    public static String formatChineseTimeFull(String timeString, boolean isDateOnly, boolean isDateLess) {
        try {
            SimpleDateFormat sdf = null;
            if (isDateOnly) {
                sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
            }
            timeString = sdf.format(new Date(Long.valueOf(timeString)));
            if (isDateLess) {
                timeString = timeString.substring(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Same flow as formatChineseTimeFull, with dash separators; isDateLess drops the "yyyy-"
     * prefix.
     */
    public static String formatDashTime(String timeString, boolean isDateOnly, boolean isDateLess) {
        try {
            SimpleDateFormat sdf = null;
            if (isDateOnly) {
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            }
            timeString = sdf.format(new Date(Long.valueOf(timeString)));
            if (isDateLess) {
                timeString = timeString.substring(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Same flow with dot separators; in the full form the time parts are also dot-separated, as in
     * "yyyy.MM.dd.HH.mm".
     */
    public static String formatDotTime(String timeString, boolean isDateOnly, boolean isDateLess) {
        try {
            SimpleDateFormat sdf = null;
            if (isDateOnly) {
                sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm", Locale.CHINA);
            }
            timeString = sdf.format(new Date(Long.valueOf(timeString)));
            if (isDateLess) {
                timeString = timeString.substring(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Same flow with slash separators; unparsable input comes back as given.
     */
    public static String formatSlashTime(String timeString, boolean isDateOnly, boolean isDateLess) {
        try {
            SimpleDateFormat sdf = null;
            if (isDateOnly) {
                sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            } else {
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            }
            timeString = sdf.format(new Date(Long.valueOf(timeString)));
            if (isDateLess) {
                timeString = timeString.substring(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Treats any string without a "://" scheme separator as a local path; null is not local.
     */
    public static boolean isLocalPath(String path) {
        return path != null && !path.contains("://");
    }

    /**
     * Elastic easing: f(x) = 2^(-10x) * sin((x - p/4) * 2π / p) + 1. At x = 0 the sine is
     * sin(-π/2) = -1, so f = 0. As x nears 1 the damping factor falls to about 0.001, so f settles
     * near 1 after overshooting; a smaller period gives more wobbles.
     */
    public static class ElasticInterpolator implements Interpolator {
        private float period;

        public ElasticInterpolator(float p) {
            period = p;
        }

        @Override
        public float getInterpolation(float input) {
            double pow = Math.pow(2, -10 * input);
            float f = ((input - (period / 4)));
            double sin = Math.sin(f * Math.PI * 2 / period);
            double result2 = pow * sin +
                    1;
            return (float) result2;
        }
    }

    /**
     * Case-sensitive suffix check without a dot, so "photo.PNG" is not matched while a name ending
     * in "xpng" is.
     */
    public static boolean isImageFile(String filepath) {
        if (filepath == null)
            return false;

        return filepath.endsWith("jpg") ||
                filepath.endsWith("png") ||
                filepath.endsWith("jpeg") ||
                filepath.endsWith("bmp") ||
                filepath.endsWith("gif");
    }

    /**
     * Storage key for the last time the network error was allowed, stored as milliseconds in
     * decimal text.
     */
    private static final String KEY_LAST_SHOW_NETWORK_ERROR_MSG_TIME = "last_show_network_error_message_time_key";

    /**
     * Throttles network error messages to at most one per second. The stored time is only updated
     * when the answer is true, so suppressed calls do not extend the window. The first call ever,
     * with nothing stored, records the time and returns true.
     */
    public static boolean shouldShowNetworkError() {
        String timeStr = AppStorage.getInstance().readString(KEY_LAST_SHOW_NETWORK_ERROR_MSG_TIME);
        if (!TextUtils.isEmpty(timeStr)) {
            long time = Long.parseLong(timeStr);
            long current = System.currentTimeMillis();
            if (current - time < 1000) {
                return false;
            } else {
                String currentTime = String.valueOf(current);
                AppStorage.getInstance().putString(KEY_LAST_SHOW_NETWORK_ERROR_MSG_TIME, currentTime);
                return true;
            }
        } else {
            AppStorage.getInstance().putString(KEY_LAST_SHOW_NETWORK_ERROR_MSG_TIME, String.valueOf(System.currentTimeMillis()));
            return true;
        }
    }

    /**
     * At the bottom when the visible extent plus the scroll offset reaches the total scroll range.
     * A list shorter than its view also counts, because the extent alone already covers the range.
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null)
            return false;

        int vsp = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        int vsr = recyclerView.computeVerticalScrollRange();
        if (vsp >= vsr)
            return true;

        return false;
    }

    /**
     * Case-sensitive, dotted suffixes only; "clip.MP4" gives false.
     */
    public static boolean isVideoFile(String fullpath) {
        if (fullpath == null)
            return false;
        if (fullpath.endsWith(".3gp")
                || fullpath.endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    /**
     * Decodes the full-size file on the calling thread; if decoding yields null, the view keeps
     * its current image.
     */
    public static void setImageFromFile(ImageView imageView, String imagepath) {
        if (TextUtils.isEmpty(imagepath))
            return;
        Bitmap bitmap = BitmapFactory.decodeFile(imagepath);
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Scales both axes together from `from` to `to`. The last argument is passed as the
     * ElasticInterpolator period.
     */
    public static void animateScale(View view, long duration, float from, float to, float interpolatorFactor) {
        ObjectAnimator sx = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator sy = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.setInterpolator(new ElasticInterpolator(interpolatorFactor));
        set.playTogether(sx, sy);
        set.start();
    }

    /**
     * resolveActivity checks that some activity can view the URI before the chooser is shown;
     * otherwise a toast reports a bad link or no browser. Any exception is caught and printed.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                ToastUtils.showShort(context, "链接错误或无浏览器");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed clipboard text, or "" when there is no clipboard service or no text.
     */
    public static String getClipboardText(Context context) {
        String text = "";
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.getText() != null) {
            text = cm.getText().toString().trim();
        }
        return text;
    }

    /**
     * Rotates about the bitmap centre. When a new bitmap is created, the input bitmap is recycled,
     * so callers must use only the returned bitmap afterwards. A rotation of 0 or a null bitmap is
     * returned untouched.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int orientationDegree) {
        if (orientationDegree == 0 || bmp == null) {
            return bmp;
        }

        Matrix m = new Matrix();
        float pivotX = bmp.getWidth() / 2f;
        float pivotY = bmp.getHeight() / 2f;
        m.setRotate(orientationDegree, pivotX, pivotY);

        try {
            Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            if (bmp != bmp2) {
                bmp.recycle();
                bmp = bmp2;
            }
        } catch (OutOfMemoryError ex) {
            // out of memory: keep the unrotated bitmap
        }
        return bmp;
    }

    /**
     * Sizes the list to show every row without scrolling. Each row is built and measured with
     * unspecified specs. The dividers between rows are then added: three rows of 50 px with a 2 px
     * divider give 150 + 2 * 2 = 154. The same height is copied to each extra view that has layout
     * params.
     */
    public static void adjustListViewHeight(ListView listView, View... viewsNeedAdjust) {
        if (listView == null)
            return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

        if (viewsNeedAdjust != null) {
            for (View view : viewsNeedAdjust) {
                if (view != null && view.getLayoutParams() != null) {
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    p.height = params.height;
                    view.setLayoutParams(p);
                }
            }
        }
    }

    public static void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
            view.setClickable(true);
        }
    }

    public static void disableView(View view) {
        if (view != null) {
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    /**
     * DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4"; null gives
     * "0".
     */
    public static String formatWholeNumber(Double number) {
        if (number == null) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("0");
        return df.format(number);
    }

    /**
     * Always prints two decimals, so 3 gives "3.00"; null gives "0", not "0.00".
     */
    public static String formatTwoDecimals(Double number) {
        if (number == null) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * Same pattern and rounding as formatWholeNumber.
     */
    public static String formatWholeAmount(Double number) {
        if (number == null) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("0");
        return df.format(number);
    }

    /**
     * Sets the window alpha and adds FLAG_DIM_BEHIND. The flag is never cleared here, so it stays
     * set after alpha is restored. Failures are caught and printed.
     */
    public static void setWindowAlpha(AppCompatActivity activity, float alpha) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits n to the range min to max: clamp(1500, -1000, 1000) gives 1000. The max check comes
     * first, so if min > max the result is max.
     */
    public static int clamp(int n, int min, int max) {
        if (n > max) {
            n = max;
        } else if (n < min) {
            n = min;
        }
        return n;
    }

    /**
     * Maps the image's screen box into a -1000 to 1000 space centred on the bounds. octx and octy
     * are pixels per unit. Example: bounds 0 to 1000 give cx = 500 and octx = 0.5. A 200 px wide
     * image at scale 1 with imageRight = 600 gives left = 600 - 100 - 500 = 0, so lrx = 0 and rbx
     * = 0 + 200 / 0.5 = 400. rbx and rby are computed from the already clamped lrx and lry.
     */
    public static Rect computeDragRect(int pictureWidth, int pictureHeight, float scale, float imageRight, float imageBottom, int boundLeft, int boundRight, int boundTop, int boundBottom) {
        int realwidth = (int) (pictureWidth * scale);
        int realheight = (int) (pictureHeight * scale);
        int cx = (boundLeft + boundRight) / 2;
        int cy = (boundTop + boundBottom) / 2;
        double octx = (boundRight - boundLeft) / 2000.0;
        double octy = (boundBottom - boundTop) / 2000.0;
        double left = imageRight - realwidth / 2 - cx;
        double top = imageBottom - realheight / 2 - cy;
        int lrx = clamp((int) (left / octx), -1000, 1000);
        int lry = clamp((int) (top / octy), -1000, 1000);
        int rbx = clamp((int) (lrx + realwidth / octx), -1000, 1000);
        int rby = clamp((int) (lry + realheight / octy), -1000, 1000);
        return new Rect(lrx, lry, rbx, rby);
    }

    /**
     * Only an exact text+password input type counts as hidden. Any other type switches to hidden
     * and shows the closed-eye icon.
     */
    public static void togglePasswordVisible(EditText editText, ImageView imageView) {
        if (editText == null || imageView == null)
            return;
        int inputType = editText.getInputType();
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setImageResource(R.drawable.can_look);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setImageResource(R.drawable.no_can_look);
        }

        // Moves the cursor back to the end of the text after the input type change.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Payment type ids 1 to 4 map to their labels; any other id, a null id or a null context gives
     * "".
     */
    public static String getBuyPayText(Context context, Integer buyPayOrderPaytypeId) {
        String text = "";
        if (context == null || buyPayOrderPaytypeId == null) {
            return text;
        }
        switch (buyPayOrderPaytypeId) {
            case 1:
                text = context.getResources().getString(R.string.buy_pay_1);
                break;
            case 2:
                text = context.getResources().getString(R.string.buy_pay_2);
                break;
            case 3:
                text = context.getResources().getString(R.string.buy_pay_3);
                break;
            case 4:
                text = context.getResources().getString(R.string.buy_pay_4);
                break;
        }
        return text;
    }

    /**
     * FEATURE_CAMERA_ANY is true for a camera facing either way.
     */
    public static boolean hasCamera(Context context) {
        if (context == null)
            return false;
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Upper-case hex with two digits per channel. A half-transparent pure red gives "#80FF0000"
     * with alpha and "#FF0000" without alpha.
     */
    public static String colorToHex(int color, boolean hasAlpha) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        String s;
        if (hasAlpha) {
            s = String.format(Locale.getDefault(), "#%02X%02X%02X%02X", a, r, g, b);
        } else {
            s = String.format(Locale.getDefault(), "#%02X%02X%02X", r, g, b);
        }
        return s;
    }

    /**
     * Returns false when the text is null or no clipboard service exists; the clip label is fixed.
     */
    public static boolean copyToClipboard(Context context, String text) {
        if (text == null)
            return false;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            return true;
        }
        return false;
    }

    public static boolean isFileNonEmpty(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * Process-wide cache for getChannelId; once set, it is never looked up again.
     */
    private static String channelId;

    /**
     * Looks up the channel once through ChannelHelper. If that yields nothing, it caches "6", so
     * later calls also skip the lookup.
     */
    public static String getChannelId(Context context) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelHelper.getChannel(context);
            if (TextUtils.isEmpty(channelId)) {
                channelId = "6";
            }
        }
        return channelId;
    }

    /**
     * Maps a platform code to its default avatar; null and unknown codes get the "other" icon.
     */
    public static int getDefaultHeadImage(String platform) {
        int icon = R.drawable.icon_default_heading_other;
        if ("PC".equals(platform))
            icon = R.drawable.icon_default_headimg_web;
        else if ("APP".equals(platform))
            icon = R.drawable.icon_default_headimg_app;
        else if ("OA".equals(platform))
            icon = R.drawable.icon_default_headimg_wx;
        else if ("MA".equals(platform))
            icon = R.drawable.icon_default_headimg_applet;
        else if ("QR".equals(platform))
            icon = R.drawable.icon_default_heading_qr;
        else if ("DY".equals(platform))
            icon = R.drawable.icon_default_heading_dy;
        else if ("APPH5".equals(platform))
            icon = R.drawable.icon_default_headimg_apph5;
        return icon;
    }

    /**
     * When external storage is mounted, a fixed folder under the storage root is used only if the
     * app's external cache dir is null. Otherwise the external cache dir wins. When not mounted,
     * the internal cache dir is used if it exists, so the result can be null.
     */
    public static String getCacheDirPath(Context context) {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "bbk"
                    + File.separator
                    + "cloudteacher" + File.separator + "db";

            File dir = context.getExternalCacheDir();
            if (dir != null) {
                path = dir.getPath();
            }
        }
        if (path == null) {
            File dir = context.getCacheDir();
            if (dir != null && dir.exists()) {
                path = dir.getPath();
            }
        }

        return path;
    }

    /**
     * A value containing "/" is taken as a finished path or URL and returned as is. Otherwise it
     * is appended without encoding to the download endpoint on the server base. That base comes
     * from the "dolphin.server" system property, with a built-in default. Example: "abc" gives
     * "<base>/fastDfs/download?recordFile=abc".
     */
    public static String buildDownloadUrl(String recordFile) {
        if (TextUtils.isEmpty(recordFile)) {
            return null;
        }
        String recordFileUrl = (recordFile.contains("/") ? "" : System.getProperty("dolphin.server", "https://api.messaging.example") + "/fastDfs/download?recordFile=") + recordFile;
        return recordFileUrl;
    }

    /**
     * The download URL of buildDownloadUrl asking for a compressed image; a value holding "/" is
     * returned as given.
     */
    public static String buildCompressedUrl(String recordFile) {
        // An empty value also goes through buildDownloadUrl and so comes back as null.
        if (TextUtils.isEmpty(recordFile) || recordFile.contains("/")) {
            return buildDownloadUrl(recordFile);
        }
        return buildDownloadUrl(recordFile) + "&isCompress=1";
    }

    /**
     * Takes the text from the last dot, lower-cased, so "Report.DOCX" gives ".docx" and the word
     * icon. A name without a dot, or null, gives the generic icon.
     */
    @DrawableRes
    public static int getFileIconRes(String filename) {
        String prefix = "";
        if (filename != null && filename.contains(".")) {
            int index = filename.lastIndexOf(".");
            prefix = filename.substring(index);
        }
        int res = 0;
        prefix = prefix.toLowerCase(Locale.getDefault());
        switch (prefix) {
            case ".zip":
            case ".rar":
            case ".tar":
                res = R.drawable.icon_zip;
                break;
            case ".doc":
            case ".docx":
                res = R.drawable.icon_word;
                break;
            case ".ppt":
            case ".pptx":
                res = R.drawable.icon_ppt;
                break;
            case ".xls":
            case ".xlsx":
                res = R.drawable.icon_xls;
                break;
            case ".txt":
                res = R.drawable.icon_txt;
                break;
            case ".mid":
            case ".xmf":
            case ".ogg":
            case ".wav":
            case ".mp3":
            case ".m4a":
            case ".wma":
            case ".amr":
                res = R.drawable.icon_audio;
                break;
            case ".3gp":
            case ".mp4":
                res = R.drawable.icon_video;
                break;
            default:
                res = R.drawable.icon_other_filetype;
                break;
        }

        return res;
    }

    public static String getMimeType(String fileName) {
        final String[][] MIME_MapTable = {
                //{后缀名，MIME类型}
                {".3gp", "video/3gpp"},
                {".apk", "application/vnd.android.package-archive"},
                {".asf", "video/x-ms-asf"},
                {".avi", "video/x-msvideo"},
                {".bin", "application/octet-stream"},
                {".bmp", "image/bmp"},
                {".c", "text/plain"},
                {".class", "application/octet-stream"},
                {".conf", "text/plain"},
                {".cpp", "text/plain"},
                {".doc", "application/msword"},
                {".exe", "application/octet-stream"},
                {".gif", "image/gif"},
                {".gtar", "application/x-gtar"},
                {".gz", "application/x-gzip"},
                {".h", "text/plain"},
                {".htm", "text/html"},
                {".html", "text/html"},
                {".jar", "application/java-archive"},
                {".java", "text/plain"},
                {".jpeg", "image/jpeg"},
                {".jpg", "image/jpeg"},
                {".js", "application/x-javascript"},
                {".log", "text/plain"},
                {".m3u", "audio/x-mpegurl"},
                {".m4a", "audio/mp4a-latm"},
                {".m4b", "audio/mp4a-latm"},
                {".m4p", "audio/mp4a-latm"},
                {".m4u", "video/vnd.mpegurl"},
                {".m4v", "video/x-m4v"},
                {".mov", "video/quicktime"},
                {".mp2", "audio/x-mpeg"},
                {".mp3", "audio/x-mpeg"},
                {".mp4", "video/mp4"},
                {".mpc", "application/vnd.mpohun.certificate"},
                {".mpe", "video/mpeg"},
                {".mpeg", "video/mpeg"},
                {".mpg", "video/mpeg"},
                {".mpg4", "video/mp4"},
                {".mpga", "audio/mpeg"},
                {".msg", "application/vnd.ms-outlook"},
                {".ogg", "audio/ogg"},
                {".pdf", "application/pdf"},
                {".png", "image/png"},
                {".pps", "application/vnd.ms-powerpoint"},
                {".ppt", "application/vnd.ms-powerpoint"},
                {".prop", "text/plain"},
                {".rar", "application/x-rar-compressed"},
                {".rc", "text/plain"},
                {".rmvb", "audio/x-pn-realaudio"},
                {".rtf", "application/rtf"},
                {".sh", "text/plain"},
                {".tar", "application/x-tar"},
                {".tgz", "application/x-compressed"},
                {".txt", "text/plain"},
                {".wav", "audio/x-wav"},
                {".wma", "audio/x-ms-wma"},
                {".wmv", "audio/x-ms-wmv"},
                {".wps", "application/vnd.ms-works"},
                {".xml", "text/plain"},
                {".z", "application/x-compress"},
                {".zip", "application/zip"},
                {"", "*/*"}
        };

        String suffix = "";
        if (fileName.contains(".")) {
            int index = fileName.lastIndexOf(".");
            suffix = fileName.substring(index).toLowerCase(Locale.getDefault());
        }

        String type = "*/*";
        for (int i = 0; i < MIME_MapTable.length; i++) {
            if (suffix.equals(MIME_MapTable[i][0])) {
                type = MIME_MapTable[i][1];
                break;
            }
        }

        return type;
    }

    /**
     * isFile picks both the path and the parameter name: chat/getMedia with content, or
     * fastDfs/download with recordFile. An empty recordFile leaves that parameter with no value.
     */
    public static String buildMediaUrl(boolean isFile, Sessions.Session session, String xDolphinToken, String recordFile) {
        // The session must be non-null. Each value is encoded, and a null token becomes the text
        // "null". Keep this in step with buildCompressedMediaUrl, which differs only by the
        // trailing isCompress flag.
        String url = System.getProperty("dolphin.server", "https://api.messaging.example") + "/" + (isFile ? "chat/getMedia" : "fastDfs/download")
                + "?X-Dolphin-Token=" + Uri.encode(xDolphinToken) + "&appId=" + Uri.encode(session.getAppId()) + "&platform=" + Uri.encode(session.getPlatform())
                + (isFile ? "&content=" : "&recordFile=")
                + (TextUtils.isEmpty(recordFile) ? "" : Uri.encode(recordFile));

        return url;
    }

    /**
     * isCompress=1 is appended even when recordFile is empty.
     */
    public static String buildCompressedMediaUrl(boolean isFile, Sessions.Session session, String xDolphinToken, String recordFile) {
        String url = System.getProperty("dolphin.server", "https://api.messaging.example") + "/" + (isFile ? "chat/getMedia" : "fastDfs/download")
                + "?X-Dolphin-Token=" + Uri.encode(xDolphinToken) + "&appId=" + Uri.encode(session.getAppId()) + "&platform=" + Uri.encode(session.getPlatform())
                + (isFile ? "&content=" : "&recordFile=")
                + (TextUtils.isEmpty(recordFile) ? "" : Uri.encode(recordFile))
                + "&isCompress=1";

        return url;
    }

    /**
     * A missing "listId" reads as the -1 sentinel and gives null. When the list id is present, a
     * missing "isCustomer" defaults to true.
     */
    public static InviteTopicBean getInviteTopicFromBundle(Bundle bundle) {
        if (bundle == null)
            return null;

        InviteTopicBean topic = null;
        int listId = bundle.getInt("listId", -1);
        if (listId != -1) {
            topic = new InviteTopicBean();
            topic.setId((long) listId);
            topic.setCustomer(bundle.getBoolean("isCustomer", true));
        }
        return topic;
    }

    public static String getStringById(Context context, Integer resId) {
        if (context == null || resId == null)
            return null;
        return context.getResources().getString(resId);
    }

    /**
     * Returns 0 when the context or id is null. The lookup uses the theme-less getColor(int).
     */
    public static int getColorById(Context context, @ColorRes Integer colorId) {
        int color = 0;
        if (context == null || colorId == null)
            return color;
        color = context.getResources().getColor(colorId);
        return color;
    }

    /**
     * Returns 0 when the context or id is null; otherwise gets the dimension rounded to whole
     * pixels.
     */
    public static int getDimenPixelSize(Context context, @DimenRes Integer dimenId) {
        int size = 0;
        if (context == null || dimenId == null)
            return size;
        size = context.getResources().getDimensionPixelSize(dimenId);
        return size;
    }

    // 长度截取标签
    public static String ellipsize(String text, int maxLength) {
        String result = text;
        try {
            if (text != null && text.length() > maxLength) {
                result = text.substring(0, maxLength) + "...";
            }
        } catch (Exception e) {
            // keep the original text
        }
        return result;
    }

    //长度截取标签
    public static String truncate(String string, int maxLength) {
        String result = string;
        if (string != null && string.length() > maxLength) {
            result = string.substring(0, maxLength);
        }
        return result;
    }

    /**
     * Uses steps of 1000, not 1024, and cuts to two decimals by integer division. 1536 gives 1536
     * / 10 = 153, then 1.53 K. 2500000 gives 250, then 2.5 M. Zero gives "".
     */
    public static String formatFileSize(long size) {
        String res = "";
        if (size == 0) {
            res = "";
        } else if (size < 1000L) {
            res = size + " B";
        } else if (size < 1000000) {
            res = (size / 10L / 100.0) + " K";
        } else {
            res = (size / 10000L / 100.0) + " M";
        }
        return res;
    }

}
