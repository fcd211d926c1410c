package com.quanenia.common.retrofit_rx.schedulers;

import io.reactivex.Scheduler;

/**
 * Where requests run (io) and where their results are delivered (ui).
 */
public interface BaseSchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
