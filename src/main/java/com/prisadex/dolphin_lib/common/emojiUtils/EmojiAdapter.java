/*
 * Feeds a RecyclerView with emotions loaded by EmojiParser, then appends eight empty placeholder
 * items so the list always ends in eight blank cells. Each bound holder renders its emotion code
 * into a TextView through EmojiParser, shows a top view only for the first eight positions, and
 * forwards clicks to the listener set through setClickListener. The placeholder items are never
 * bound; their cells are made invisible instead.
 */
package com.prisadex.dolphin_lib.common.emojiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emoji.keyboard.EmojiParser;
import emoji.keyboard.Emotion;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private List<Emotion> emojis;
    private Context context;
    private OnEmojiClickListener clickListener;

    public EmojiAdapter(Context context){
        this.context = context;
        emojis = EmojiParser.loadShownEmotions(context);
        // A null load falls back to an empty list, so the placeholder loop and getItemCount still
        // work and the list holds only the eight blanks.
        if (emojis == null) {
            emojis = new ArrayList<>();
        }
        // Eight empty placeholder items at the end of the list
        for (int i = 0; i < 8; i++) {
            emojis.add(new Emotion());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(com.quanenia.zealfidolphin.R.layout.lib_view_emoji, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The last eight positions are exactly the appended placeholders: 30 loaded emotions give
        // 38 items, and positions 30 to 37 are hidden without calling bind.
        if (position+8>=emojis.size()){
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.bind(context, position,emojis.get(position),this.clickListener);
        holder.itemView.setVisibility(View.VISIBLE);
    }

    public void setClickListener(OnEmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return emojis != null ? emojis.size() : 0;
    }

    public static final  class ViewHolder extends RecyclerView.ViewHolder {
        private TextView emojiText;
        private View topView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiText = itemView.findViewById(com.quanenia.zealfidolphin.R.id.emojiTv);
            topView = itemView.findViewById(com.quanenia.zealfidolphin.R.id.emojiTop);
        }

        private static void dispatchClick(OnEmojiClickListener clickListener, Emotion emotion, View view) {
            if (clickListener != null) {
                clickListener.onEmojiClick(emotion);
            }
        }

        public void bind(Context context, int position, Emotion emotion, OnEmojiClickListener clickListener) {
            if (emotion == null || emojiText == null) return;
            // Recycled holders move between positions, so the GONE branch is needed to hide a top
            // view that was shown for an earlier position below eight.
            if(position <8){
                topView.setVisibility(View.VISIBLE);
            }else{
                topView.setVisibility(View.GONE);
            }
            EmojiParser.setEmotionTextWithLimit(context, emotion.getCode(), emojiText, -1);
            // The listener is captured when the holder is bound, so a later setClickListener call
            // only reaches items bound after it.
            itemView.setOnClickListener(v -> dispatchClick(clickListener, emotion, v));
        }
    }

    public interface OnEmojiClickListener {
        public void onEmojiClick(Emotion emotion);
    }

}
