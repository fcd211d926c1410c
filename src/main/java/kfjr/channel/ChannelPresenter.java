/*
 * Connects the channel screen to its four request objects. Each presenter method configures the
 * matching injected request, starts it with a WebPageListener, and forwards the result to the
 * attached view. attachView must run before any result arrives, because every callback
 * dereferences view. The request objects are fields reused across calls, so each call overwrites
 * the type, bean or path set by the previous one.
 */
package kfjr.channel;

import android.net.Uri;

import app.data.PageContract;
import app.web.WebPageListener;

import com.quanenia.zealfidolphin.http.model.KfjrBean;

import java.util.List;

import javax.inject.Inject;

public class ChannelPresenter implements ChannelContract.Presenter {
    private ChannelContract.View2 view;
    @Inject
    public QueryChannelRequest queryRequest;
    @Inject
    public UpdateChannelRequest updateRequest;
    @Inject
    public AddChannelRequest addRequest;
    @Inject
    public AvatarUploadRequest avatarRequest;

    @Inject
    public ChannelPresenter() {
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException if the given view does not implement
        // ChannelContract.View2.
        this.view = (ChannelContract.View2) view;
    }

    @Override
    public void uploadAvatar(Uri imgUri, String avatarPath) {
        String path = avatarRequest.resolvePath(imgUri, avatarPath);
        // If the check fails, no request is sent and neither the view nor deleteFile is called.
        if (avatarRequest.checkImage(path, 1))
            avatarRequest.withFilePath(path)
                    .request(new WebPageListener<String>() {
                        @Override
                        public void handleResult(String url) {
                            view.showAvatarUploaded(url, imgUri, avatarPath);
                            // deleteFile runs after the view callback here, and after the base
                            // handling in onCancel and onError, so each of the three endings calls
                            // it once.
                            avatarRequest.deleteFile();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            avatarRequest.deleteFile();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            avatarRequest.deleteFile();
                        }
                    });
    }

    @Override
    public void queryChannels(String type, int requestCode) {
        // setType changes the shared request object just before request(), so the type used is the
        // one passed to this call.
        queryRequest.setType(type).request(new WebPageListener<List<KfjrBean>>() {
            @Override
            public void handleResult(List<KfjrBean> result) {
                // The type and requestCode are passed back unchanged alongside the list.
                view.showChannels(result, type, requestCode);
            }
        });
    }

    @Override
    public void updateChannel(KfjrBean bean) {
        // setBean replaces whatever bean the shared update request held from an earlier call.
        updateRequest.setBean(bean)
                .request(new WebPageListener<KfjrBean>() {
                    @Override
                    public void handleResult(KfjrBean beans) {
                        view.showChannelUpdated(beans);
                    }
                });
    }

    @Override
    public void addChannel(KfjrBean bean) {
        addRequest.setBean(bean)
                .request(new WebPageListener<KfjrBean>() {
                    @Override
                    public void handleResult(KfjrBean beans) {
                        view.showChannelAdded(beans);
                    }
                });
    }

}
