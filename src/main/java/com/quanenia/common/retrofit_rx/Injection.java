/*
 * Hands out one shared scheduler provider: io() is RxJava's IO pool and ui() is the Android main
 * thread. BaseApi.execute subscribes on the first and observes on the second.
 */
package com.quanenia.common.retrofit_rx;

import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Supplies the request layer's shared objects.
 */
public class Injection {

    /**
     * Created once, so every call returns the same instance.
     */
    private static final BaseSchedulerProvider SCHEDULER_PROVIDER = new BaseSchedulerProvider() {
        @Override
        public Scheduler io() {
            return Schedulers.io();
        }

        @Override
        public Scheduler ui() {
            return AndroidSchedulers.mainThread();
        }
    };

    public static BaseSchedulerProvider provideSchedulerProvider() {
        return SCHEDULER_PROVIDER;
    }
}
