/*
 * Shows a list of sessions a message can be forwarded to and sends the chosen target back to the
 * main page. The presenter loads the list and passes it to showGarbefenList, which refills the
 * list that GarbefenAdapter reads; each SessionViewHolder draws one row and reports taps through
 * OnSessionClickListener. A tap opens GarbefenDialog with the style and sessions taken from the
 * fragment arguments, and its callback pops back to MainFragment and posts an ExtrasHolder on
 * EventBus. The view must be inflated in onCreateView before onViewCreated injects the presenter,
 * attaches it and calls initView.
 */
package com.quanenia.zealfidolphin.pages.garbefen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentGarbefenBinding;
import com.quanenia.zealfidolphin.http.model.GarbefenBean;
import com.quanenia.zealfidolphin.pages.contact.ContactFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import app.image.util.ImageUtils;
import app.dialog.GarbefenDialog;
import app.session.inject.ExtrasHolder;
import app.garbefen.GarbefenContract;
import app.garbefen.GarbefenPresenterImpl;
import app.util.AppUtils;
import app.di2.ComponentHolder;
import app.ui.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GarbefenFragment extends BaseFragmentForApp implements GarbefenContract.GarbefenView {

    /**
     * Null until onViewCreated injects it, so nothing may use it earlier.
     */
    @Inject
    public GarbefenPresenterImpl presenter;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds the views only while they
     * exist.
     */
    private FragmentGarbefenBinding binding;
    private List<GarbefenBean> sessions;
    private GarbefenAdapter adapter;
    /**
     * Built on the first tap and reused for every later tap.
     */
    private GarbefenDialog forwardDialog;

    private void showForwardDialog(boolean isChat, Long id, String logo, String name, String platformType) {

        Bundle bundle = getArguments();
        // Nothing is shown when the fragment has no arguments or the tapped row has no id.
        if(bundle == null || id == null){
            return;
        }

        // The style falls back to 0 when the key is absent; the sessions value may be null and is
        // passed on as is.
        int style = bundle.getInt("GARBEFEN_STYLE_KEY", 0);
        ArrayList sendSessionBeans = (ArrayList) bundle.getSerializable("SEND_SESSIONS_KEY");

        if(forwardDialog == null){
            forwardDialog = new GarbefenDialog(_mActivity);
        }

        // The callback given here leads to popToMainAndPost with the tapped row's target and the
        // same arguments.
        forwardDialog.showSessions(style,isChat,logo,name,platformType,sendSessionBeans,()->{

            //回到首页
            popToMainAndPost(isChat,id,bundle);
        });
    }

    /**
     * 让首页发送转发消息
     * @param isChat true:点对点消息，false:群消息
     * @param id 用户或群id
     * @param bundle 转发参数
     */
    private void popToMainAndPost(boolean isChat,Long id,Bundle bundle){

        // The event is posted from the callback given to popTo, carrying the chat flag, the id and
        // the whole arguments bundle.
        popTo(MainFragment.class,false,()->
                {
                    EventBus.getDefault().post(new ExtrasHolder(isChat,id,bundle));
                }
        );
    }

    private void initView(){

        setTitleRes(R.string.garbefen_title);

        // This list is shared with the adapter by reference, so showGarbefenList must clear and
        // refill it in place rather than assign a new list.
        sessions = new ArrayList<>();

        // Registers the fragment itself; clickEvent below matches the button by its view id.
        binding.garbefenCreateNewBtn.setOnClickListener(this);

        adapter = new GarbefenAdapter(_mActivity,sessions);
        adapter.setOnSessionClickListener((isChat,id,logo,name,platformType)->showForwardDialog(isChat,id,logo,name,platformType));

        binding.garbefenRecyclerV.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        binding.garbefenRecyclerV.setAdapter(adapter);

        // Loading starts only after the adapter is attached, so the result has a list and adapter
        // to fill.
        presenter.loadGarbefenList();
    }

    @Override
    public void showGarbefenList(List<GarbefenBean> sessionList) {
        // Any exception here is printed and the rows keep their earlier state.
        try {

            sessions.clear();
            // A null result leaves the list empty, so no rows are shown.
            if(sessionList != null){
                sessions.addAll(sessionList);
            }

            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickEvent(Integer res) {

        // A null id is handed to the base class.
        if(res == null){
            super.clickEvent(res);
            return;
        }

        // Only the create-new button is handled; any other id does nothing.
        if(res == binding.garbefenCreateNewBtn.getId()){
            Bundle bundle = getArguments();
            // Passes the same arguments on, so the contact page gets the forward parameters too.
            startFragment(ContactFragment.class,bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentGarbefenBinding.inflate(inflater,container,false);
        return  binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before attachView and initView, because initView calls
        // presenter.loadGarbefenList().
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        initView();
    }

    /********************************** 子类 **********************************/
    public interface OnSessionClickListener{

        void onSessionClick(boolean isChat,Long id,String logo,String name,String platformType);
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {

        /**
         * The tap target for the whole row.
         */
        private View sessionView;
        private XCRoundImageView avatarView;
        private TextView nameView;
        public SessionViewHolder(@NonNull View itemView) {
            super(itemView);

            sessionView = itemView.findViewById(R.id.garbefen_session_v);

            avatarView = itemView.findViewById(R.id.garbefen_session_image);
            nameView = itemView.findViewById(R.id.garbefen_session_name_tv);
        }

        public void bind(Context context,GarbefenBean sessionInfo,OnSessionClickListener listener){

            if(sessionInfo == null){
                return;
            }

            // A missing flag or a value of 1 counts as a point-to-point chat; any other value,
            // such as 0 or 2, is a group.
            boolean isChat = sessionInfo.getIsChat() == null ||
                    sessionInfo.getIsChat().intValue() == 1;

            String name;
            if(isChat){

                // The placeholder depends on the session's platform type.
                ImageUtils.loadImageWithPlaceholder(context,null,sessionInfo.getAvatar(),avatarView
                        ,AppUtils.getDefaultHeadImage(sessionInfo.getPlatformType()));

                name = sessionInfo.getDisplayName();

            }else{

                // A group with an empty name shows the display name instead, so a group named ""
                // shows its display name.
                name = (TextUtils.isEmpty(sessionInfo.getGroupName()) ? sessionInfo.getDisplayName() : sessionInfo.getGroupName());

                // An empty avatar gets the default group icon; otherwise the avatar is turned into
                // a download URL before loading.
                if(TextUtils.isEmpty(sessionInfo.getAvatar())){

                    avatarView.setImageResource(R.drawable.icon_default_colleagues);

                }else{

                    String url = AppUtils.buildDownloadUrl(sessionInfo.getAvatar());
                    ImageUtils.loadImage(context,null,url,avatarView);
                }

            }

            nameView.setText(name);

            String finalName = name;
            sessionView.setOnClickListener(new SafeClickListener(1000L) {
                @Override
                public void onSafeClick(View view) {
                    if(listener != null){
                        // Sends the raw avatar string rather than the built URL, and the id may be
                        // null, which showForwardDialog ignores.
                        listener.onSessionClick(isChat,sessionInfo.getId(),sessionInfo.getAvatar(), finalName,sessionInfo.getPlatformType());
                    }
                }
            });
        }

    }

    public static class GarbefenAdapter extends RecyclerView.Adapter<SessionViewHolder>{

        private OnSessionClickListener listener;

        private Context context;
        private List<GarbefenBean> sessions;

        public GarbefenAdapter(Context context, List<GarbefenBean> sessions) {
            this.context = context;
            this.sessions = sessions;
        }

        @NonNull
        @Override
        public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attach set to false because RecyclerView adds the row to the parent
            // itself.
            return new SessionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_garbefen_session,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {

            try {
                // A failing bind is printed and that row keeps whatever it showed before.
                holder.bind(context,sessions.get(position),listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (sessions != null ? sessions.size() : 0);
        }

        public void setOnSessionClickListener(OnSessionClickListener listener) {
            this.listener = listener;
        }
    }

}
