/*
 * Keeps a voice row's holder, player, context, list and position from when the listener is made,
 * and on the prepare callback passes them with the prepared player to
 * SessionAdapter.SessionViewHolder.invokeVoicePrepared.
 */
package chat.ui.lib.page.listener;

import android.content.Context;
import android.media.MediaPlayer;

import com.prisadex.dolphin_lib.pages.session.SessionAdapter;

import java.util.List;

/**
 * Captures the row's arguments at creation and hands them to the row once the measuring player
 * has prepared.
 */
public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    private final SessionAdapter.SessionViewHolder holder;
    private final MediaPlayer player;
    private final Context context;
    /**
     * A raw List, passed on unchanged together with the position.
     */
    private final List list;
    private final int position;

    public VoicePreparedListener(SessionAdapter.SessionViewHolder holder, MediaPlayer player, Context context, List list, int position) {
        this.holder = holder;
        this.player = player;
        this.context = context;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Both the captured player and the player this callback reports are passed on.
        SessionAdapter.SessionViewHolder.invokeVoicePrepared(holder, player, context, list, position, mediaPlayer);
    }
}
