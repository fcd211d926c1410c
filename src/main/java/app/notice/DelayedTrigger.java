/*
 * A single process-wide instance runs one delayed callback at a time. start pushes one value into
 * a fresh subject, delays it by the given minutes and calls onTimeout on the Android main thread.
 * Starting again drops any pending delay, and complete ends the subject and clears both fields.
 */
package app.notice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class DelayedTrigger {

    private static DelayedTrigger instance;

    public static DelayedTrigger getInstance() {
        if (instance == null) {
            synchronized (DelayedTrigger.class) {
                if (instance == null) {
                    instance = new DelayedTrigger();
                }
            }
        }
        return instance;
    }


    private DelayedTrigger() {

    }

    public BehaviorSubject<Integer> subject = null;
    public Disposable subscription = null;

    //结束并释放
    public void complete() {
        // Needs an earlier start, because both fields are used before being reset to null.
        subject.onComplete();
        subscription.dispose();
        subject = null;
        subscription = null;
    }

    public void start(int minutes, TimeoutCallback callback) {
        // A still-live subscription from an earlier start is disposed so its timeout never fires,
        // and only the newest start reports.
        if (subject != null && !subscription.isDisposed()) {
            subscription.dispose();
            subject = null;
        }

        subject = BehaviorSubject.create();
        // Example: minutes 5 gives a 300-second delay. The error and completion handlers do
        // nothing.
        subscription = subject.delay(minutes * 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        callback.onTimeout();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        // The single value is emitted after subscribing, so the delay starts counting here.
        subject.onNext(0);
    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
