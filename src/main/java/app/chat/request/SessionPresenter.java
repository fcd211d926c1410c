/*
 * Presenter for a chat session screen. loadWelcome, loadSessions, loadServiceInfo, rollbackMessage
 * and sendMessage hand work to injected request objects, each with an HttpResultListener whose
 * callbacks update the attached view. The callbacks dereference view, so attachView has to run
 * before any of these requests reports back. sendMessage takes one of two paths: text goes through
 * remoteRepo, and every other type is copied to a local file, validated and uploaded by uploader.
 * Once a file path exists, each outcome of the upload path calls deleteTempFile. AppCache is
 * shared state here: it holds the last ServiceBean and string-list histories stored by key.
 */
package app.chat.request;

import android.text.TextUtils;

import app.base.AppCache;
import app.base.PageContract;
import app.util.AppUtils;
import app.http.listener.HttpResultListener;

import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.http.model.WelcomeAndQuestion;

import java.util.List;

import javax.inject.Inject;

public class SessionPresenter implements SessionContract.SessionPresenter {

    /**
     * Public so the generated SessionPresenterMembersInjector can assign these fields directly;
     * they are set after the constructor returns, so the constructor must not use them.
     */
    @Inject public SessionsRequest localRepo;
    @Inject public SendMsgRequest remoteRepo;
    @Inject public SendFileMsgRequest uploader;
    @Inject public WelcomeRequest welcomeRepo;
    @Inject public ServiceInfoRequest serviceRepo;
    @Inject public RollbackMsgRequest messageRepo;

    /**
     * Null until attachView runs; every listener callback below calls into it.
     */
    private SessionContract.SessionView view;
    private AppCache dataStore;

    /**
     * Only AppCache arrives through the constructor; the six request fields are injected
     * afterwards by the factory or members injector.
     */
    @Inject
    public SessionPresenter(AppCache dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The caller must pass a SessionContract.SessionView, or this cast throws
        // ClassCastException.
        this.view = (SessionContract.SessionView) view;
    }

    @Override
    public void loadWelcome() {
        // Success passes the data to the view; cancel and error first run the base listener's
        // handling and then hide the progress indicator.
        welcomeRepo.executeWithListener(new HttpResultListener<WelcomeAndQuestion>() {
            @Override
            public void handleResult(WelcomeAndQuestion data) {
                view.showWelcome(data);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
            }
        });
    }

    @Override
    public void rollbackMessage(String msgId, final Sessions.Session item) {
        // setMsgId returns the request so the call can be chained; the Session the server returns
        // is ignored, and only the local item is changed.
        messageRepo.setMsgId(msgId).executeWithListener(new HttpResultListener<Sessions.Session>() {
            @Override
            public void handleResult(Sessions.Session data) {
                // Marks the local copy as rolled back with the value 1; a null item is still
                // passed to showSessionDetail.
                if (item != null){
                    item.setIsRollback(1);
                }
                view.showSessionDetail(item);
            }
        });
    }

    /**
     * Reads a string list stored in AppCache under key, the same key saveHistory writes to.
     */
    public List<String> loadLocalHistory(String key) {
        return dataStore.getList(key);
    }

    public void saveHistory(String key, List<String> history) {
        dataStore.putList(key, history);
    }

    /**
     * Returns whatever loadServiceInfo last cached.
     */
    public ServiceBean getCachedService() {
        return dataStore.getObjectFromMap(ServiceBean.class);
    }

    @Override
    public void loadSessions(final boolean isLoading) {
        // isLoading is passed through unchanged, both to showSessions on success and to
        // setProgressVisible on cancel or error.
        localRepo.executeWithListener(new HttpResultListener<List<Sessions.Session>>() {
            @Override
            public void handleResult(List<Sessions.Session> data) {
                view.showSessions(data, isLoading);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.setProgressVisible(isLoading);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setProgressVisible(isLoading);
            }
        });
    }

    @Override
    public void sendMessage(final Sessions.Session item) {
        // A null item is dropped without any view update or request.
        if (item == null) return;
        String msgType = item.getMsgType();
        // Only the exact string "text" takes this path; a null or any other msgType goes to the
        // file upload path.
        if ("text".equals(msgType)) {
            remoteRepo.setSession(item)
                    .executeWithListener(new HttpResultListener<Sessions.Session>() {
                        @Override
                        public void handleResult(Sessions.Session data) {
                            // A returned Session overwrites the item's server-side fields; a null
                            // response still counts as sent, so the fail flag is cleared and the
                            // local time is stamped.
                            if (data != null) {
                                copySessionFields(item, data);
                            } else {
                                item.setSendFailFlag(false);
                                item.setCreateTime1(System.currentTimeMillis());
                            }
                            // The view receives the same item instance that was mutated in place,
                            // not the response object.
                            view.onSessionSelected(item);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            // Cancel and error both mark the item as failed and stamp the current
                            // time before showing it again.
                            item.setSendFailFlag(true);
                            item.setCreateTime1(System.currentTimeMillis());
                            view.showSession(item);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            item.setSendFailFlag(true);
                            item.setCreateTime1(System.currentTimeMillis());
                            view.showSession(item);
                        }
                    });
        } else {
            // Copies the item's URI content to a file and returns its path; an empty result ends
            // the send with no view update and no temp-file deletion.
            final String path = uploader.copyUriToFile(item.getFileUri(), item.getFilePath());
            if (TextUtils.isEmpty(path)) return;
            // The image test runs first, then the video test, and any other path gets the generic
            // file label; the label is passed to validation together with the path.
            String fileType = AppUtils.isImageFile(path) ? "图片" : AppUtils.isVideoFile(path) ? "视频" : "文件";
            // On a failed validation no upload starts and the item is marked failed in the else
            // branch below.
            if (uploader.validateFileWithLabel(fileType, path, 10)){
                uploader.setFile(path, msgType)
                        .executeWithListener(new HttpResultListener<Sessions.Session>() {
                            @Override
                            public void handleResult(Sessions.Session data) {
                                if (data != null) {
                                    copySessionFields(item, data);
                                } else {
                                    item.setSendFailFlag(false);
                                    item.setCreateTime1(System.currentTimeMillis());
                                }
                                view.onSessionSelected(item);
                                // Runs after the view update, so the temp copy is removed only
                                // after the item has been handed to the view.
                                uploader.deleteTempFile();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                item.setSendFailFlag(true);
                                item.setCreateTime1(System.currentTimeMillis());
                                view.showSession(item);
                                uploader.deleteTempFile();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                item.setSendFailFlag(true);
                                item.setCreateTime1(System.currentTimeMillis());
                                view.showSession(item);
                                uploader.deleteTempFile();
                            }
                        });
            } else {
                // Validation failure is handled like a send failure, and the temp copy is deleted
                // here as well.
                item.setSendFailFlag(true);
                item.setCreateTime1(System.currentTimeMillis());
                view.showSession(item);
                uploader.deleteTempFile();
            }
        }
    }

    /**
     * Copies content, URLs, message id, timestamp and file details from the server reply; the
     * send-fail flag and message type keep their local values, and a null on either side makes
     * this a no-op.
     */
    private void copySessionFields(Sessions.Session dst, final Sessions.Session src) {
        if (dst == null || src == null) return;
        dst.setContent(src.getContent());
        dst.setPicUrl(src.getPicUrl());
        dst.setSrcUrl(src.getSrcUrl());
        dst.setMsgId(src.getMsgId());
        dst.setCreateTime1(src.getCreateTime1());
        dst.setFileSize(src.getFileSize());
        dst.setFileName(src.getFileName());
    }

    @Override
    public void loadServiceInfo() {
        // On success the bean is shown and stored in AppCache by class, which is what
        // getCachedService reads; cancel and error ask the view to retry.
        serviceRepo.executeWithListener(new HttpResultListener<ServiceBean>() {
            @Override
            public void handleResult(ServiceBean data) {
                view.showServiceInfo(data);
                dataStore.putObjectByClass(data, ServiceBean.class);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.onRetry();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onRetry();
            }
        });
    }

}
