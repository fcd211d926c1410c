/*
 * Defines the two sides of the channel screen: a Presenter that starts four requests and a View2
 * that receives one callback for each of them. Each View2 method gets back the arguments that
 * identify its request, such as the Uri and path for an avatar, or the type and requestCode for a
 * query.
 */
package kfjr.channel;

import android.net.Uri;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.KfjrBean;

import java.util.List;

public interface ChannelContract extends PageContract {
    interface Presenter extends PageContract.Presenter {

        /*
        上传图片
        * */
        void uploadAvatar(Uri uri, String path);

        /*
        查询渠道
        * */
        void queryChannels(String type, int requestCode);

        /*
        编辑渠道
        * */
        void updateChannel(KfjrBean bean);

        /*
        添加渠道
        * */
        void addChannel(KfjrBean bean);
    }

    interface View2 extends PageContract.View2 {


        /*
        上传图片
        * */
        void showAvatarUploaded(String url, Uri uri, String path);

        /*
        查询渠道
        * */
        void showChannels(List<KfjrBean> channels, String type, int requestCode);

        /*
        编辑渠道
        * */
        void showChannelUpdated(KfjrBean bean);

        /*
        添加渠道
        * */
        void showChannelAdded(KfjrBean bean);
    }
}
