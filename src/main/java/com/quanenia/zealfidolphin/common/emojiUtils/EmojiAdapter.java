/*
 * Feeds a RecyclerView of emoji cells from the emotion list EmojiSpanner reports as shown, and
 * passes taps on a cell to an optional click listener. The constructor appends eight empty Emotion
 * objects after the real ones, so the list always ends with blank cells. Binding hides those
 * padding positions and shows a top view only on the first eight positions. The listener is read
 * when a cell is bound, so it should be set before binding.
 */
package com.quanenia.zealfidolphin.common.emojiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanenia.zealfidolphin.R;

import e.i.text.EmojiSpanner;
import e.i.text.Emotion;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private List<Emotion> emojis;
    private Context context;
    private OnEmojiClickListener listener;

    public EmojiAdapter(Context context) {
        this.context = context;
        // A null result from the loader becomes an empty list, so the adapter then holds only the
        // eight hidden padding cells.
        emojis = EmojiSpanner.loadShownEmotions(context);
        if (emojis == null)
            emojis = new ArrayList<>();

        for (int i = 0; i < 8; i++)
            emojis.add(new Emotion());//填充八个位置，展示到第二行
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The last eight indices are the padding: with 20 real emojis the size is 28, so positions
        // 20 to 27 give 20+8>=28 and are made invisible, while position 19 (19+8=27<28) is bound.
        if (position + 8 >= emojis.size())
            holder.itemView.setVisibility(View.INVISIBLE);
        else {
            holder.bind(context, position, emojis.get(position), listener);
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_emoji, parent, false));
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return emojis != null ? emojis.size() : 0;
    }


    public interface OnEmojiClickListener {
        void onEmojiClick(Emotion emoji);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private TextView emojiText;
        private View emojiTop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiText = itemView.findViewById(R.id.emojiTv);
            emojiTop = itemView.findViewById(R.id.emojiTop);
        }

        /**
         * A null emotion or a missing text view leaves the holder with whatever visibility and
         * click handler it had from an earlier bind.
         */
        public void bind(Context context, int position, final Emotion emoji, OnEmojiClickListener listener) {
            if (emoji == null || emojiText == null)
                return;

            // Positions 0 to 7 show the top view; every later cell removes it with GONE.
            if (position < 8)
                emojiTop.setVisibility(View.VISIBLE);
            else emojiTop.setVisibility(View.GONE);

            EmojiSpanner.setTextWithEmotionsLimited(context, emoji.getCode(), emojiText, -1);//解析emoji
            // The lambda captures the listener passed in at bind time, so a later setListener only
            // reaches cells bound after it.
            itemView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onEmojiClick(emoji);
            });
        }
    }
}
