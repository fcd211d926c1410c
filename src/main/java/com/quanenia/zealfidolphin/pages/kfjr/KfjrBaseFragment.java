package com.quanenia.zealfidolphin.pages.kfjr;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanenia.zealfidolphin.http.model.KfjrBean;
import com.quanenia.zealfidolphin.views.takepicture.PickImageFragmentMeAvatorF;

import app.di2.ComponentHolder;
import kfjr.channel.ChannelContract;
import kfjr.channel.ChannelPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Base fragment for channel-related pages.
 *
 * <p>Injects the channel presenter and attaches this view to it; the presenter
 * callbacks are empty here and overridden by subclasses as needed.</p>
 */
public class KfjrBaseFragment extends PickImageFragmentMeAvatorF implements ChannelContract.View2 {

    /**
     * Filled by field injection in onViewCreated, not at construction.
     */
    @Inject
    public ChannelPresenter presenter;

    @Override
    public void showChannels(List<KfjrBean> beans, String tabType, int tabPosition) {
    }

    @Override
    public void onFileReady(Uri fileUri, String fileKey, String mimeType) {
    }

    @Override
    public void showAvatarUploaded(String url, Uri uri, String dfsKey) {
    }

    @Override
    public void showChannelUpdated(KfjrBean bean) {
    }

    @Override
    public void showChannelAdded(KfjrBean bean) {
    }

    public boolean isWebType(String type) {
        // Comparing from the literal side makes a null type return false instead of throwing.
        return "3".equals(type);
    }

    public boolean isAppType(String type) {
        return "4".equals(type);
    }

    /**
     * Invoked when the view is ready, used to inject dependencies and attach the presenter.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, so `presenter` is null until `super.onViewCreated` has run;
        // subclasses must call super before touching it.
        ComponentHolder.getFragmentComponent().inject(this);

        // Attach only after injection has filled `presenter`, otherwise this call would throw.
        presenter.attachView(this);
    }
}
