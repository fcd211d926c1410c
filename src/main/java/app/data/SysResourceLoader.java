/*
 * Loads system resources grouped by category and hands each one to callbacks registered by key.
 * fetch reads the persisted SysResource and requests fresh data only when the shared timestamp is
 * older than the expiry window; on a request error it falls back to the persisted copy. Results
 * are delivered on the main thread. The queued callbacks then run and are cleared, the map is
 * replaced and the requesting flag drops. addCallback queues while a fetch runs and otherwise
 * answers at once from the last map.
 */
package app.data;

import android.util.Log;

import com.quanenia.zealfidolphin.http.model.SysResource;

import app.sysres.inject.SysResourcesLoader;
import app.web.WebPageListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class SysResourceLoader {
    /**
     * Static, so all instances share it. Starting at 0 makes the first fetch in a process always
     * go to the network.
     */
    private static Long lastFetchTime = 0L;
    /**
     * 300000000 ms is about 83 hours (300000000 / 3600000 ≈ 83.3).
     */
    private final long cacheExpiryMillis = 300000000L;
    /**
     * Keys are chosen by callers and are also looked up as resource categories. A second callback
     * with the same key replaces the first while a fetch is pending.
     */
    private HashMap<String, ResultCallback> callbacks = new HashMap<>();
    private boolean requesting;
    private Disposable disposable;
    private HashMap<String, Object> resourcesByCategory = new HashMap<>();
    private boolean showProgress;

    @Inject
    public PrefsCache store;

    @Inject
    public SysResourcesLoader resourceApi;

    @Inject
    public SysResourceLoader() {
    }

    private boolean isExpired() {
        return lastFetchTime + cacheExpiryMillis < System.currentTimeMillis();
    }

    /**
     * A null resource emits the current map and completes. Otherwise, on an io thread, each
     * resource is put under its category, later ones overwriting earlier ones of the same
     * category. The whole response is persisted when it has entries, and the map is emitted. An
     * empty list emits the map unchanged and persists nothing.
     */
    private void emitResources(SysResource resource, ObservableEmitter emitter) {
        if (resource == null) {
            emitter.onNext(resourcesByCategory);
            emitter.onComplete();
        } else {
            Observable.just(resource).flatMap(new Function<SysResource, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(@androidx.annotation.NonNull SysResource resourceEmit) throws Exception {
                    if (resourceEmit.getResources() != null
                            && resourceEmit.getResources().size() > 0) {

                        for (SysResource.Resource resources : resourceEmit.getResources()) {
                            resourcesByCategory.put(resources.getResourceCategory(), resources);
                        }
                        store.putObject(resourceEmit, SysResource.class);
                    }
                    emitter.onNext(resourcesByCategory);
                    return new ObservableSource() {
                        @Override
                        public void subscribe(@NonNull Observer observer) {
                            observer.onComplete();
                        }
                    };
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            o.toString();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.getMessage();
                        }
                    });
        }
    }

    /**
     * Reads only the persisted copy and never starts a request.
     */
    public SysResource getCachedResource() {
        return store.getObject(SysResource.class);
    }

    /**
     * A call made while a fetch is running returns at once without restarting it; callbacks added
     * meanwhile still get that run's result.
     */
    public SysResourceLoader fetch() {
        if (requesting) return this;
        requesting = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = Observable.create(new ObservableOnSubscribe<HashMap<String, Object>>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<HashMap<String, Object>> emitter) throws Exception {
                // Read before the request so that the error path can emit the persisted copy.
                final SysResource cache = store.getObject(SysResource.class);
                if (isExpired()) {
                    resourceApi.setShowProgress(showProgress);
                    resourceApi.request(new WebPageListener<SysResource>() {
                        @Override
                        public void onNext(@androidx.annotation.NonNull SysResource resource) {
                            super.onNext(resource);
                        }

                        @Override
                        public void handleResult(SysResource resp) {
                            emitResources(resp, emitter);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            emitResources(cache, emitter);
                        }
                    });
                } else {
                    emitResources(cache, emitter);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull HashMap<String, Object> resources) throws Exception {
                        // Each queued key is looked up in the emitted map, so a key with no
                        // matching category receives null.
                        for (String key : callbacks.keySet()) {
                            callbacks.get(key).onResult(resources.get(key));
                            Log.d("retrofit", " -------- on result " + resourcesByCategory.size());
                        }
                        resourcesByCategory = resources;
                        callbacks.clear();
                        requesting = false;
                        // The timestamp advances only for a non-empty map, so an empty result
                        // leaves the cache expired and the next fetch asks the network again.
                        // Example: after a fetch at time T, a fetch before T + 300000000 ms skips
                        // the network.
                        if (resourcesByCategory.size() > 0) {
                            lastFetchTime = System.currentTimeMillis();
                            Log.d("retrofit", " -------- call back " + resourcesByCategory.size());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull Throwable throwable) throws Exception {
                        // On error every queued callback receives null, and the flag is reset so
                        // that a later fetch can run.
                        requesting = false;
                        for (String key : callbacks.keySet()) {
                            callbacks.get(key).onResult(null);
                        }
                        callbacks.clear();
                    }
                });

        return this;
    }

    /**
     * While a fetch runs, the callback waits for its result. Otherwise it is answered on the main
     * thread from the current map, which starts empty, so a callback added before any fetch
     * receives null.
     */
    public void addCallback(final String key, final ResultCallback callback) {
        if (requesting) {
            callbacks.put(key, callback);
        } else if (resourcesByCategory != null) {
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {
                            callback.onResult(resourcesByCategory.get(key));
                        }
                    });
        }
    }

    /**
     * fetch reads this only when it starts a network request and passes it on to resourceApi.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Used raw in this class, so onResult receives whatever the map holds for the key, a
     * SysResource.Resource when filled from a response.
     */
    public interface ResultCallback<T> {
        void onResult(T resource);
    }
}
