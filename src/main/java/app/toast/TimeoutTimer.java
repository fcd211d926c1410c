/*
 * Runs one cancellable delayed callback at a time. startTimeout subscribes to a fresh
 * BehaviorSubject that delays its single value by the given minutes and then calls the listener on
 * the Android main thread. The singleton holds the current subject and its Disposable. Starting
 * again disposes the previous subscription first, and cancel completes and disposes it and clears
 * both fields.
 */
package app.toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class TimeoutTimer {
    private static TimeoutTimer instance;
    public BehaviorSubject<Integer> subject =null;
    public Disposable disposable =null;


    private TimeoutTimer() {
    }

    public static TimeoutTimer getInstance() {
        if (instance == null) {
            synchronized (TimeoutTimer.class) {
                if (instance == null) {
                    instance = new TimeoutTimer();
                }
            }
        }
        return instance;
    }

    public void cancel(){
        // Does nothing when no timeout has been started or it was already cancelled.
        if(subject!=null && disposable!=null){
            subject.onComplete();
            disposable.dispose();
            subject = null;
            disposable=null;
        }
    }
    public void startTimeout(int minutes, TimeoutListener listener) {
        if(subject!=null){
            // Only a still-live subscription is disposed; both fields are overwritten below in
            // either case.
            if(!disposable.isDisposed()){
                disposable.dispose();
                subject=null;
            }
        }
        subject = BehaviorSubject.create();
        // The delay is in seconds, so 5 minutes becomes 300 seconds; errors and completion are
        // ignored.
        disposable = subject
                .delay(minutes*60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        listener.onTimeout();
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
        // The value is pushed after subscribing, so the countdown starts from this call.
        subject.onNext(0);
    }

    public interface TimeoutListener {
        void onTimeout();
    }

}
