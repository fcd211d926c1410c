/*
 * Feeds a RecyclerView with the colleagues of one company, each row showing an avatar, nickname
 * and permission name. The list is kept by reference, not copied. A tap on a row reports its
 * colleague to an optional ItemClickListener.
 */
package com.quanenia.zealfidolphin.pages.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Company;

import app.image.util.ImageUtils;
import app.util.AppUtils;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to load avatars.
     */
    private Context context;
    private List<Company.Colleague> colleagues;

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(context, colleagues.get(position), itemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_contact_1, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return null != colleagues ? colleagues.size() : 0;
    }

    public ContactAdapter(Context context,
                   List<Company.Colleague> colleagues) {
        this.context = context;
        this.colleagues = colleagues;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private XCRoundImageView avatarView;
        private TextView nameView, roleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.view_contact_image);
            nameView = itemView.findViewById(R.id.view_contact_name_tv);
            roleView = itemView.findViewById(R.id.view_contact_role_tv);
        }

        public void bind(Context context, Company.Colleague colleague, ItemClickListener itemClickListener) {
            // A null entry returns early, leaving that row's views and click listener as they
            // were.
            if (null == colleague) {
                return;
            }

            String logo = AppUtils.buildDownloadUrl(colleague.getAvatar());
            ImageUtils.loadImage(context, null, logo, avatarView);

            nameView.setText(colleague.getNickName());
            roleView.setText(colleague.getPermissionName());

            // The listener is captured when the row is bound, so a listener set later only reaches
            // rows bound after that. The null check lets the adapter run with no listener at all.
            itemView.setOnClickListener(view -> {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(colleague);
                }
            });
        }
    }

    public interface ItemClickListener {

        void onItemClick(Company.Colleague colleague);
    }
}
