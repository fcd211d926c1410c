/*
 * Passes MediaPlayer's prepared callback back to a session view holder. The constructor captures
 * the player, context, item list and position when playback is set up. onPrepared passes all of
 * them to the holder's onVoicePrepared, together with the player that the callback reports.
 */
package app.session.inject;

import android.content.Context;
import android.media.MediaPlayer;

import com.quanenia.zealfidolphin.pages.session.SessioningAdapter;

import java.util.List;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final Context context;
    public final List items;
    public final int position;
    public final SessioningAdapter.SessionViewHolder adapter;

    public PlaybackPreparedListener(SessioningAdapter.SessionViewHolder adapter, MediaPlayer player, Context context, List items, int position) {
        this.adapter = adapter;
        this.player = player;
        this.context = context;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        adapter.onVoicePrepared(this.player, this.context, this.items, this.position, mediaPlayer);
    }
}
