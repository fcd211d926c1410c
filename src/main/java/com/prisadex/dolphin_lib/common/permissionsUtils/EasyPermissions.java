/*
 * Static helpers for runtime permissions on a host that must be an Activity or an androidx
 * Fragment. Requests go out through requestPermissions2. The host hands its
 * onRequestPermissionsResult data back to the static method of the same name. That method splits
 * the results into granted and denied lists and reports them to PermissionCallbacks. On a full
 * grant it also runs, through reflection, the methods annotated with MethodIntAnnotation that
 * carry the request code. The denied dialog and the rationale dialog share one static
 * PermissionDialog, which is rebuilt for each owning activity and dropped by a lifecycle listener
 * when that activity is destroyed.
 */
package com.prisadex.dolphin_lib.common.permissionsUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.annotation2.MethodIntAnnotation;
import app.ui.dialog.PermissionDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p>
 * A utility to request and check System permissions for apps targeting Android M (API >= 23).
 */
public class EasyPermissions {

    /**
     * Request code used when the app settings screen is started for a result, so the host can
     * recognise that result in onActivityResult.
     */
    public static final int REQUEST_CODE = 16061;

    private static final String TAG = "EasyPermissions";

    /**
     * One dialog shared by every host and by both dialog flows; it is replaced when its owner
     * activity differs from the current one, and clearDialogOnDestroy sets it back to null when
     * that owner is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    public static PermissionDialog rationaleDialog;

    /**
     * Callback interface to receive the results of permission requests.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * 权限弹窗提示接口
     */
    public interface RationaleCallbacks {
        /**
         * 用户拒绝权限
         */
        void onRationaleAccepted();

        /**
         * 用户同意权限
         */
        void onRationaleDenied();
    }

    /**
     * Callback for the result of a permission request.
     * <p/>
     * <p>This method should be called from the the host Activity's
     * `Activity.onRequestPermissionsResult(int, String[], int[])` callback.
     * If the host implements {@link PermissionCallbacks}, its methods are called; if all
     * permissions were granted, the {@link app.annotation2.MethodIntAnnotation} methods are called.
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  @NonNull Object object) {
        // Throws IllegalArgumentException before anything is reported if object is neither an
        // Activity nor an androidx Fragment.
        checkCallerValid(object);
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // grantResults is indexed with the same i, so it must be at least as long as permissions.
        // Example: permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give granted
        // [CAMERA] and denied [RECORD_AUDIO]; both callbacks fire, granted first, and no annotated
        // method runs.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        // Report granted permissions, if any.
        if (!granted.isEmpty()) {
            // Notify callbacks
            if (object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }
        }

        // Report denied permissions, if any.
        if (!denied.isEmpty()) {
            if (object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }
        }

        // If 100% successful, call annotated methods
        if (!granted.isEmpty() && denied.isEmpty()) {
            // Runs only when nothing was denied and at least one permission was granted; empty
            // arrays trigger neither callbacks nor annotated methods.
            runAnnotatedMethods(object, requestCode);
        }
    }

    /**
     * Check that the caller object is an Activity or a Fragment.
     *
     * @param object object to check
     */
    private static void checkCallerValid(Object object) {
        // Only Activity and androidx Fragment instances pass; any other object, a framework
        // android.app.Fragment included, ends in IllegalArgumentException.
        boolean isActivity = object instanceof Activity;
        boolean isFragment = object instanceof Fragment;
        boolean isTargetAboveM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!isActivity && !isFragment && !(isFragment && isTargetAboveM)) {
            if (isFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

    /**
     * Runs the methods of the object annotated with {@link MethodIntAnnotation} whose value is the request code.
     */
    private static void runAnnotatedMethods(Object object, int requestCode) {
        Class clazz = object.getClass();
        // getDeclaredMethods lists only methods declared directly on one class, so for a host
        // detected by isAndroidAnnotationsHost the search moves to its superclass.
        if (isAndroidAnnotationsHost(object)) {
            clazz = clazz.getSuperclass();
        }

        // Every method whose annotation value equals requestCode is invoked, in the order
        // getDeclaredMethods returns them, and that order is not guaranteed.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.isAnnotationPresent(MethodIntAnnotation.class)) {
                MethodIntAnnotation methodAnnotation = method.getAnnotation(MethodIntAnnotation.class);
                if (methodAnnotation.value() == requestCode) {
                    // Check for annotated methods with matching request code.
                    if (method.getParameterTypes().length > 0) {
                        // A matching method that takes parameters stops the loop with a
                        // RuntimeException, so matching methods later in the array do not run.
                        throw new RuntimeException(
                                "Cannot execute non-void method " + method.getName());
                    }

                    // Reflection failures and exceptions thrown by the invoked method are logged
                    // and not rethrown, so the loop goes on to the next method.
                    try {
                        if (!method.isAccessible()) {
                            // Lets private annotated methods be invoked through reflection.
                            method.setAccessible(true);
                        }
                        method.invoke(object);
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "runDefaultMethod:IllegalAccessException", e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, "runDefaultMethod:InvocationTargetException", e);
                    }
                }
            }
        }
    }

    // 用于当在应用权限详情页面改变权限时，再次收到对于的回调
    public static void startAppSettingsForResult(Object object, Intent intent) {
        // Hosts that are neither an Activity nor a Fragment get nothing started.
        startActivityForResultInternal(object, intent);
    }

    /**
     * Shows the shared dialog asking for perms again. OK re-requests them with requestCode. Cancel
     * either closes the host or reports all perms as denied. Returns silently when the host has no
     * live activity, and throws for invalid hosts.
     */
    public static void showDeniedDialog(@NonNull Object object, @NonNull String rationale, @StringRes int positiveButton,
                                        @StringRes int negativeButton, int requestCode, boolean isFinishActivity,
                                        @NonNull String... perms) {
        checkCallerValid(object);
        Activity activity = getActivity(object);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The dialog is reused only when it belongs to this same activity; otherwise a new one is
        // made and tied to this activity's destruction.
        if (rationaleDialog == null || rationaleDialog.getOwnerActivity() == null
                || rationaleDialog.getOwnerActivity() != activity) {
            rationaleDialog = new PermissionDialog(activity);
            clearDialogOnDestroy(activity);
        }
        // A dialog that is already shown keeps its current listener and texts, and this call is
        // dropped.
        if (rationaleDialog.isShowing()) {
            return;
        }
        rationaleDialog.setListener(new PermissionDialog.Listener() {
            @Override
            public void onCancel() {
                if (isFinishActivity) {
                    // A SupportFragment that is not visible, or an activity that is already
                    // finishing, is left alone.
                    if (object instanceof SupportFragment && ((SupportFragment) object).isSupportVisible()) {
                        ((SupportFragment) object).pop();
                    } else if (object instanceof Activity && !((Activity) object).isFinishing()) {
                        ((Activity) object).finish();
                    }
                } else {
                    // Reports every requested permission as denied, not only the ones actually
                    // refused.
                    if (object instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) object).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                }
            }

            @Override
            public void onOk() {
                // Goes through requestPermissionsCompat, so the outcome comes back through the
                // host's onRequestPermissionsResult.
                requestPermissions2(object, perms, requestCode);
            }
        });
        rationaleDialog.setTitleText(rationale);
        rationaleDialog.setOkTextRes(positiveButton);
        rationaleDialog.setCancelTextRes(negativeButton);
        rationaleDialog.show();
    }

    /**
     * Cancelling here never closes the host; it reports the denial to PermissionCallbacks instead.
     */
    public static void showDeniedDialogNoFinish(@NonNull Object object, @NonNull String rationale, @StringRes int positiveButton,
                                                @StringRes int negativeButton, int requestCode, @NonNull String... perms) {
        showDeniedDialog(object, rationale, positiveButton, negativeButton, requestCode, false, perms);
    }


    /**
     * Uses the platform's OK and Cancel strings as button labels.
     */
    public static void showDeniedDialogDefault(@NonNull Object object, @NonNull String rationale, int requestCode, boolean
            isFinishActivity, @NonNull String... perms) {
        showDeniedDialog(object, rationale, android.R.string.ok,
                android.R.string.cancel, requestCode, isFinishActivity, perms);
    }

    /**
     * Platform OK and Cancel labels, and cancelling reports denial instead of closing the host.
     */
    public static void showDeniedDialogDefaultNoFinish(@NonNull Object object, @NonNull String rationale,
                                                       int requestCode, @NonNull String... perms) {
        showDeniedDialog(object, rationale, android.R.string.ok,
                android.R.string.cancel, requestCode, false, perms);
    }

    /**
     * The denied dialog's OK button also calls this; the host is validated again before the
     * request is sent.
     */
    public static void requestPermissions2(final @NonNull Object host, final @NonNull String[] perms, final int requestCode) {
        requestPermissionsCompat(host, perms, requestCode);
    }

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context     caller context.
     * @param perms 一个需要申请的权限的String集合.
     * @return true if all permissions are already granted, false if at least one permission is not
     * granted.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < 23) {
            Log.w(TAG, "hasPermissions: API version < M, returning true by default");
            return true;
        }

        // Stops at the first permission that is not granted; an empty perms array yields true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(Object object, String perm) {
        // Returns false for any other host, so showRationaleIfNeededInternal then treats every
        // permission as lacking a rationale.
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale(((Activity) object), perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * Shows a dialog leading to the app settings when a permission in {@code perms} no longer
     * gets the system rationale.
     *
     * @param host      requesting context.
     * @param perms     a set of permissions required by this request.
     * @param callbacks 当权限被拒绝时候的回调
     * @return true if such a permission was found.
     */
    public static boolean showRationaleIfNeeded(
            @NonNull Object host, @NonNull String rationale, @StringRes int positiveButton,
            @StringRes int negativeButton, @Nullable RationaleCallbacks callbacks, @NonNull List<String> perms) {

        // finishOnCancel is false here, and non-null callbacks take over both buttons, so the
        // settings screen is not opened.
        return showRationaleIfNeededInternal(host, rationale, positiveButton,
                negativeButton, false, callbacks, perms);
    }

    // 比 showRationaleIfNeeded 少了回调参数
    public static boolean showRationaleIfNeededSimple(@NonNull Object host, @NonNull String rationale, @StringRes int
            positiveButton, @StringRes int negativeButton, @NonNull List<String> perms) {
        // With no callbacks and finishOnCancel false, cancel runs no action and OK opens the app
        // settings page.
        return showRationaleIfNeededInternal(host, rationale, positiveButton,
                negativeButton, false, null, perms);
    }

    /**
     * Returns true for the first permission, in list order, that has no rationale, even when no
     * dialog can be shown; false means every permission still reports a rationale, which includes
     * an empty list. The platform's rationale check is also false before any request has been
     * made, so calling this before the first request reaches the settings dialog.
     */
    public static boolean showRationaleIfNeededInternal(
            @NonNull Object host, @NonNull String rationale, @StringRes int positiveButton,
            @StringRes int negativeButton, boolean finishOnCancel, @Nullable RationaleCallbacks callbacks,
            @NonNull List<String> perms) {
        for (String perm : perms) {
            boolean hasRationale = shouldShowRationale(host, perm);
            // No system rationale for this permission any more: offer the settings screen and return true
            if (!hasRationale) {
                Activity activity = getActivity(host);
                if (activity == null || activity.isFinishing()) {
                    return true;
                }
                if (rationaleDialog == null || rationaleDialog.getOwnerActivity() == null ||
                        rationaleDialog.getOwnerActivity() != activity) {
                    rationaleDialog = new PermissionDialog(activity);
                    clearDialogOnDestroy(activity);
                }
                // An already shown dialog keeps its earlier listener, yet the call still reports
                // true.
                if (rationaleDialog.isShowing()) {
                    return true;
                }
                rationaleDialog.setListener(new PermissionDialog.Listener() {
                    @Override
                    public void onCancel() {
                        // With callbacks, cancel calls onRationaleAccepted and OK calls
                        // onRationaleDenied, and finishOnCancel and the settings screen are
                        // skipped.
                        if (callbacks != null) {
                            callbacks.onRationaleAccepted();
                        } else if (finishOnCancel) {
                            if (host instanceof SupportFragment && ((SupportFragment) host).isSupportVisible()) {
                                ((SupportFragment) host).pop();
                            } else if (host instanceof Activity && !((Activity) host).isFinishing()) {
                                ((Activity) host).finish();
                            }
                        }
                    }

                    @Override
                    public void onOk() {
                        if (callbacks != null) {
                            callbacks.onRationaleDenied();
                        } else {
                            // Opens this app's details screen in the system settings through
                            // startActivityForResult with REQUEST_CODE.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            startAppSettingsForResult(host, intent);
                            // finishOnCancel also closes the host on this path, right after the
                            // settings screen is launched.
                            if (finishOnCancel) {
                                if (host instanceof SupportFragment && ((SupportFragment) host).isSupportVisible()) {
                                    ((SupportFragment) host).pop();
                                } else if (host instanceof Activity && !((Activity) host).isFinishing()) {
                                    ((Activity) host).finish();
                                }
                            }
                        }
                    }
                });
                rationaleDialog.setTitleText(rationale);
                rationaleDialog.setOkTextRes(positiveButton);
                rationaleDialog.setCancelTextRes(negativeButton);
                rationaleDialog.show();

                return true;
            }
        }

        return false;
    }

    public static boolean showRationaleIfNeededWithFlag(
            @NonNull Object host, @NonNull String rationale, @StringRes int positiveButton,
            @StringRes int negativeButton, boolean finishOnCancel, @NonNull List<String> perms) {
        return showRationaleIfNeededInternal(host, rationale, positiveButton,
                negativeButton, finishOnCancel, null, perms);
    }


    /**
     * Varargs form; Arrays.asList wraps perms as a fixed-size list view over the same array.
     */
    public static boolean showRationaleIfNeededVarargsWithFlag(@NonNull Object host, @NonNull String rationale,
                                                               @StringRes int positiveButton, @StringRes int negativeButton, boolean finishOnCancel, @NonNull String... perms) {
        return showRationaleIfNeededInternal(host, rationale, positiveButton,
                negativeButton, finishOnCancel, null, Arrays.asList(perms));
    }

    /**
     * Varargs form with finishOnCancel false and no callbacks.
     */
    public static boolean showRationaleIfNeededVarargs(@NonNull Object host, @NonNull String rationale, @StringRes int
            positiveButton, @StringRes int negativeButton, @NonNull String... perms) {
        return showRationaleIfNeededInternal(host, rationale, positiveButton,
                negativeButton, false, null, Arrays.asList(perms));
    }

    /**
     * @return Activity, can be null
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Activity getActivity(@NonNull Object host) {
        // Any exception while resolving the activity yields null; a Fragment that is not attached
        // returns null from getActivity, which callers treat as having no live activity.
        try {
            if (host instanceof Activity) {
                return (Activity) host;
            } else if (host instanceof Fragment) {
                return ((Fragment) host).getActivity();
            } else {
                // Neither an Activity nor a Fragment
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void startActivityForResultInternal(@NonNull Object host, @NonNull Intent intent) {
        // The result reaches the host's onActivityResult with REQUEST_CODE; other host types start
        // nothing.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, EasyPermissions.REQUEST_CODE);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, EasyPermissions.REQUEST_CODE);
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsCompat(
            @NonNull Object host, @NonNull String[] perms, int requestCode) {
        // Validation comes first, so an invalid host throws instead of silently sending no
        // request.
        checkCallerValid(host);
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * A cheap name check comes first: only classes whose simple name ends with an underscore go on
     * to the reflective lookup.
     */
    private static boolean isAndroidAnnotationsHost(Object object) {
        if (!object.getClass().getSimpleName().endsWith("_")) {
            return false;
        }

        try {
            // The interface is looked up by name, so it need not be on the classpath; when it is
            // absent, the host is not treated as generated.
            Class clazz = Class.forName("org.androidannotations.api.view.HasViews");
            return clazz.isInstance(object);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Each call registers one application-wide listener that reacts only to the given activity.
     */
    private static void clearDialogOnDestroy(final Activity activity) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                // Cleared only if the shared dialog still belongs to this activity; a newer dialog
                // made for another activity stays.
                if (rationaleDialog != null && rationaleDialog.getOwnerActivity() == a) {
                    rationaleDialog = null;
                }
                // Removes itself so the listener, which holds a reference to the activity, does
                // not outlive it.
                app.unregisterActivityLifecycleCallbacks(this);
            }
        });
    }
}
