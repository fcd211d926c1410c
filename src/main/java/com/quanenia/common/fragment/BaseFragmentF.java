/*
 * A Fragmentation page base with three jobs. It forwards clicks from views that use it as their
 * listener to clickEvent by id. It creates and pushes pages by reflection. It publishes each
 * lifecycle callback into a BehaviorSubject, which RxLifecycle transformers watch to end a stream
 * at a chosen event. Because the subject replays its latest event, bindToLifecycle can work out
 * the matching end event for a stream subscribed mid-life. Creation events are pushed after the
 * super call and teardown events before it.
 */
package com.quanenia.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the pages (app and chat library): a Fragmentation SupportFragment that passes view
 * clicks to clickEvent, starts pages by class, and reports its lifecycle for RxLifecycle.
 */
public class BaseFragmentF extends SupportFragment implements View.OnClickListener, LifecycleProvider<FragmentEvent> {

    /**
     * Holds the latest lifecycle event and has emitted nothing before onAttach.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onClick(View v) {
        // Subclasses override clickEvent and branch on the id.
        clickEvent(v.getId());
    }

    /**
     * The id of a clicked view that has this page as its click listener.
     */
    public void clickEvent(Integer viewId) {
    }

    public void startFragment(Class<?> fragmentClass) {
        startFragment(fragmentClass, null);
    }

    /**
     * Creates the page with its no-argument constructor, gives it the arguments and starts it on
     * top of this one.
     */
    public void startFragment(Class<?> fragmentClass, Bundle args) {
        try {
            // The class must implement ISupportFragment and have an accessible no-argument
            // constructor; the arguments go through a SupportFragment cast.
            ISupportFragment fragment = (ISupportFragment) fragmentClass.getDeclaredConstructor().newInstance();
            if (args != null) {
                ((SupportFragment) fragment).setArguments(args);
            }
            start(fragment);
        } catch (Exception e) {
            // Any failure, such as a missing constructor or a wrong type, is only printed, and no
            // page is started.
            e.printStackTrace();
        }
    }

    // ---- LifecycleProvider

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide stops callers from pushing events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream ends when the given event is next emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event depends on the latest one: a stream subscribed after START ends at STOP,
        // one after RESUME at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Emitted before super so streams bound to PAUSE end before the fragment's own pause work
        // runs; the later teardown callbacks follow the same order.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
