/*
 * Shows transient text messages, choosing between a system Toast and a view added straight to the
 * WindowManager. When the context is an AppCompatActivity whose notifications are off, the text
 * goes into a window overlay that hideRunnable removes after the duration. If the reflective
 * app-ops check then fails, a permission dialog is shown instead. Any other context gets a system
 * Toast. The overlay view, its WindowManager, a weak reference to the owning activity and the last
 * shown text are static state shared by every call, and a repeat of the same text is dropped until
 * that text is cleared.
 */
package app.toast;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.quanenia.zealfidolphin.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class ToastUtils {
    /**
     * Only static members are meant to be used; constructing the class always throws.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Weak reference to the activity that owns the current overlay; showView compares against it
     * to choose between reusing the view and rebuilding it.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Obtained from the application context in showView; null before the first overlay and after a
     * failure there.
     */
    private static WindowManager windowManager;
    /**
     * The single overlay view currently attached, or null; hideRunnable and cancel clear it after
     * removing it from the window.
     */
    private static View toastView;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * scheduled hides run on that thread.
     */
    private static Handler handler = new Handler();
    /**
     * Text last accepted by showInternal; a message equal to it is ignored until the delayed
     * clear, hideRunnable or cancel resets it to null.
     */
    private static CharSequence lastText = null;

    public static void setDialog(Dialog dialog) {
        ToastUtils.dialog = dialog;
    }

    /**
     * Optional prepared dialog that showPermissionDialog shows in place of the built-in one when
     * its owner is the calling activity.
     */
    private static Dialog dialog;

    /**
     * Removes the overlay whenever a view is attached, even after the remembered activity has
     * finished, since the window manager comes from the application context. Any exception is
     * only logged.
     */
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (windowManager != null && toastView != null) {
                    windowManager.removeView(toastView);
                    ToastUtils.setToastView(null);
                    // Clearing lastText lets the same message be shown again as soon as the
                    // overlay is gone.
                    setLastText(null);
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static View setToastView(View toastView) {
        ToastUtils.toastView = toastView;
        return toastView;
    }

    public static void showShort(Context context, CharSequence message) {
        // Durations are milliseconds. 2000 is below 3000, so the system Toast path picks
        // LENGTH_SHORT.
        showWithDuration(context, message, 2000);
    }

    public static void showLong(Context context, CharSequence message) {
        // 3500 is at least 3000, so the system Toast path picks LENGTH_LONG.
        showWithDuration(context, message, 3500);
    }

    /**
     * Bottom messages last 2000 ms with BOTTOM gravity, which the system Toast path leaves at its
     * default position.
     */
    public static void showBottom(Context context, CharSequence message) {
        showBottomWithDuration(context, message, 2000);
    }

    private static void clearLastText() {
        lastText = null;
    }

    public static void showWithDuration(Context context, CharSequence message, int duration) {
        showInternal(context, message, duration, createDefaultParams(context), Gravity.CENTER);
    }

    public static void showBottomWithDuration(Context context, CharSequence message, int duration) {
        showInternal(context, message, duration, createBottomParams(context), Gravity.BOTTOM);
    }

    private static void showInternal(Context context, CharSequence msg, int duration, LayoutParams params, int gravity) {
        // Null or empty text shows nothing and leaves lastText unchanged.
        if (!TextUtils.isEmpty(msg)) {
            // Duplicate guard: calling showShort with "Saved" twice within 2000 ms shows it once,
            // because the second call finds lastText equal and skips everything below.
            if (!msg.equals(lastText)) {
                lastText = msg;
                // A new Handler bound to the calling thread's looper resets lastText once the
                // duration passes, whatever text is stored by then.
                new Handler().postDelayed(() -> clearLastText(), duration);

                // The overlay path is taken only for an AppCompatActivity with notifications off;
                // a non-activity context goes to the system Toast even then.
                if (context instanceof AppCompatActivity && !areNotificationsEnabled(context)) {

                    // When app-ops reports the operation as not allowed, the user is asked to open
                    // settings and no message is displayed.
                    if (!canUseAppOps(context)) {
                        ToastUtils.showPermissionDialog(context);
                        return;
                    }
                    ToastUtils.showView(context, msg, duration, params, gravity);
                } else if (context != null) {
                    // Durations of 3000 ms or more map to LENGTH_LONG and shorter ones to
                    // LENGTH_SHORT; the Toast is built on the application context.
                    Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    // BOTTOM keeps the system's default Toast position; any other gravity is
                    // applied with zero offsets.
                    if (gravity != Gravity.BOTTOM) {
                        toast.setGravity(gravity, 0, 0);
                    }
                    toast.show();
                }
            }
        }
    }

    public static void showView(Context context, CharSequence msg, long duration, LayoutParams params, int gravity) {
        try {
            // The null check precedes the cast, so a null context just returns; a non-activity
            // context makes the cast throw and ends in the catch's Toast fallback. A zero or
            // negative duration shows nothing.
            if (context != null && params != null && !TextUtils.isEmpty(msg) && duration > 0 && !((AppCompatActivity) context).isFinishing()) {
                // Dropping the pending hide restarts the countdown: a 2000 ms message at time 0
                // followed by another at 1500 ms stays until 3500 ms.
                handler.removeCallbacks(hideRunnable);
                // Same activity as last time: reuse the attached view, inflating and adding one
                // only if hideRunnable or cancel removed it.
                if (windowManager != null && contextRef != null && context == contextRef.get()) {
                    if (toastView == null) {
                        toastView = View.inflate(context, R.layout.lib_toast_view, null);
                        ((TextView) toastView.findViewById(R.id.toast_text)).setText(msg);
                        windowManager.addView(toastView, params);
                    } else {
                        ((TextView) toastView.findViewById(R.id.toast_text)).setText(msg);
                        // An attached view gets the new text and layout in place instead of being
                        // added a second time.
                        windowManager.updateViewLayout(toastView, params);
                    }
                } else {
                    // First or different activity: remember it weakly, detach any overlay left
                    // from before, then build a fresh view and window manager for it.
                    ToastUtils.contextRef = null;
                    contextRef = new WeakReference(context);
                    if (windowManager != null && toastView != null) {
                        windowManager.removeView(toastView);
                        toastView = null;
                    }

                    windowManager = null;
                    windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    toastView = null;
                    toastView = View.inflate(context, R.layout.lib_toast_view, null);
                    ((TextView) toastView.findViewById(R.id.toast_text)).setText(msg);
                    windowManager.addView(toastView, params);
                }
                // One hide is scheduled per shown message, on the static handler's thread.
                handler.postDelayed(hideRunnable, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // State is dropped without removing any view, and the message still reaches the user
            // as a system Toast with the requested gravity.
            windowManager = null;
            toastView = null;
            try {
                Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Calls checkOp reflectively with op code 24, the calling uid and this package; true means
     * MODE_ALLOWED. Below API 19 and on any reflection failure it returns true, so only an
     * explicit mode other than allowed leads to the permission dialog.
     */
    public static boolean canUseAppOps(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Object localObject = context.getSystemService(Context.APP_OPS_SERVICE);
                Class localClass = localObject.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getMethod("checkOp", arrayOfClass);
                Object[] arrayOfObject = new Object[3];
                arrayOfObject[0] = 24;
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                arrayOfObject[1] = Binder.getCallingUid();
                arrayOfObject[2] = context.getPackageName();
                int m = ((Integer) method.invoke(localObject, arrayOfObject)).intValue();
                return m == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    public static View getToastView() {
        return toastView;
    }

    /**
     * Removes the overlay and resets the duplicate guard; a pending hideRunnable still fires later
     * but finds no view and does nothing.
     */
    public static void cancel() {
        try {
            if (windowManager != null && toastView != null) {
                windowManager.removeView(toastView);
            }
            toastView = null;
            lastText = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wrap-content, translucent, centered overlay that is neither focusable nor touchable, so
     * input passes to the window beneath. API 26 and up use TYPE_APPLICATION_OVERLAY, older
     * versions TYPE_TOAST.
     */
    private static LayoutParams createDefaultParams(Context context) {
        LayoutParams params = new LayoutParams();
        try {
            params.packageName = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_TOAST;
            params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
            params.gravity = Gravity.CENTER;
            params.format = PixelFormat.TRANSLUCENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Places the overlay at the given x and y offsets from the start edge.
     */
    private static LayoutParams createPositionParams(Context context, int x, int y) {
        LayoutParams params = createDefaultParams(context);
        try {
            params.gravity = Gravity.START;
            params.x = x;
            params.y = y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Top-centered variant of the default parameters.
     */
    private static LayoutParams createTopParams(Context context) {
        LayoutParams params = createDefaultParams(context);
        try {
            params.gravity = Gravity.TOP | Gravity.CENTER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Bottom-centered variant used by showBottomWithDuration.
     */
    private static LayoutParams createBottomParams(Context context) {
        LayoutParams params = createDefaultParams(context);
        try {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * @param context 运行上下文
     * @return 通知开关是否打开，KITKAT 以下版本返回 true
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                NotificationManagerCompat notification = NotificationManagerCompat.from(context);
                return notification.areNotificationsEnabled();
            } catch (Exception e) {
                // A failure reads as notifications off, which sends activity callers toward the
                // overlay path.
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Does nothing unless the context is an AppCompatActivity that is not finishing. The prepared
     * dialog is reused only when its owner is this same activity and still alive; otherwise a new
     * AlertDialog offers to open the app's system details page.
     */
    public static void showPermissionDialog(final Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            try {
                if (dialog != null && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing() && dialog.getOwnerActivity().equals(context)) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }else
                new AlertDialog.Builder(context)

                        .setMessage("建议在设置中开启本应用通知消息或者悬浮窗权限，否则相关提示无法弹出")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {//跳转到应用设置界面
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                dialog.dismiss();
                                // The settings page is started from the activity context after the
                                // dialog is dismissed.
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } catch (Exception e) {
                // If checking or showing the prepared dialog throws, the built-in dialog is shown
                // instead.
                new AlertDialog.Builder(context)

                        .setMessage("建议在设置中开启本应用通知消息或者悬浮窗权限，否则相关提示无法弹出")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {//跳转到应用设置界面
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                dialog.dismiss();
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }

        }

    }

    /**
     * Returns its argument; hideRunnable passes null so the last message may be shown again.
     */
    public static CharSequence setLastText(CharSequence lastText) {
        ToastUtils.lastText = lastText;
        return lastText;
    }

    public static WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }
}
