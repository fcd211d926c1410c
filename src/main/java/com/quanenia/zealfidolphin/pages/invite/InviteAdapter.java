/*
 * Lists the colleagues of one company as selectable rows in a RecyclerView. Each bound row shows
 * avatar, nickname, online icon and permission name. It then either locks the row with a fixed
 * icon or lets a tap toggle the colleague's select flag. The toggle is stored on the
 * Company.Colleague object itself, so the list passed in is state shared with the caller, and the
 * optional SelectListener is told of each change. The ids and listener are read at bind time, so
 * setting them affects rows bound after the call.
 */
package com.quanenia.zealfidolphin.pages.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Company;

import app.image.util.ImageUtils;
import app.util.AppUtils;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {

    /**
     * Callback fired after a tap flips a colleague's select flag; select is the new value.
     */
    public interface SelectListener {
        void onSelectChanged(Company.Colleague colleague, boolean select);
    }

    private Context context;
    private List<Company.Colleague> colleagues;
    private SelectListener selectListener;
    /**
     * Compared with each colleague's admin id in bind, and a match locks the row. Either may be
     * null, which turns that check off.
     */
    private Long currentAdminId;
    private Long currentUserId;

    public InviteAdapter(Context context, List<Company.Colleague> colleagues) {
        this.context = context;
        this.colleagues = colleagues;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Hands the adapter-level listener and ids over on every bind, so the holder keeps no
        // reference to the adapter.
        holder.bind(context, position, colleagues.get(position), selectListener, currentAdminId, currentUserId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_invite, parent, false));
    }

    public void setCurrentIds(Long adminId, Long userId) {
        this.currentAdminId = adminId;
        this.currentUserId = userId;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return colleagues != null ? colleagues.size() : 0;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectImage;
        private XCRoundImageView headImage;
        private TextView nameText;
        private ImageView onlineImage;
        private TextView roleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectImage = itemView.findViewById(R.id.view_invite_select_img);
            headImage = itemView.findViewById(R.id.view_invite_headImg);
            nameText = itemView.findViewById(R.id.view_invite_name_tv);
            onlineImage = itemView.findViewById(R.id.view_invite_online_img);
            roleText = itemView.findViewById(R.id.view_invite_role_tv);
        }

        /**
         * Flips the flag on the model, updates only the select icon in place, then notifies. The
         * row is not rebound, so its other views stay as they were.
         */
        private void onSelectClick(Company.Colleague colleague, SelectListener selectListener, View view) {
            boolean select = !colleague.isSelect();
            colleague.setSelect(select);
            selectImage.setImageResource(select ? R.drawable.icon_selected : R.drawable.icon_no_select);
            if(selectListener != null) {
                selectListener.onSelectChanged(colleague, select);
            }
        }

        public void bind(Context context, int pos, Company.Colleague colleague, SelectListener selectListener, Long currentAdminId, Long currentUserId) {
            if(colleague == null) {
                return;
            }

           // && binds tighter than ||, so a row is locked when any of three holds: its admin id
           // equals currentAdminId, it equals currentUserId, or its join status is 1. Example:
           // currentAdminId 7 and a colleague with admin id 7 is locked even if not joined.
           if(currentAdminId != null && currentAdminId.equals(colleague.getAdminId()) ||
               currentUserId != null && currentUserId.equals(colleague.getAdminId()) || (colleague.getJoinStatus() != null && colleague.getJoinStatus() == 1)) {
               selectImage.setImageResource(R.drawable.icon_has_selected);
               // A disabled item view does not deliver taps to its click listener.
               itemView.setEnabled(false);
           } else {
               selectImage.setImageResource(colleague.isSelect() ? R.drawable.icon_selected : R.drawable.icon_no_select);
               // A recycled row may have been locked before.
               itemView.setEnabled(true);
               // The lambda captures this colleague and listener, so each rebind replaces the
               // row's previous target.
               itemView.setOnClickListener(view -> onSelectClick(colleague, selectListener, view));
           }

            ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(colleague.getAvatar()), headImage);
            nameText.setText(colleague.getNickName());
            // A null online status counts as offline.
            onlineImage.setImageResource((colleague.getOnlineStatus() != null && colleague.getOnlineStatus() == 1) ? R.drawable.icon_online : R.drawable.icon_offline);
            roleText.setText(colleague.getPermissionName());
        }
    }
}
