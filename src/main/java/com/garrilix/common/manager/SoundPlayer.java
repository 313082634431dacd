/*
 * Plays short UI sound effects, each through its own lazily created MediaPlayer held in a static
 * field, so a player is built on first use and reused afterwards. Every play method follows the
 * same steps: it creates the player from a raw resource with the application context, sets the
 * volume, and starts playback only when that player is not already playing. Rapid repeats are
 * therefore dropped, not overlapped. Any exception is printed and swallowed.
 */
package com.garrilix.common.manager;

import android.media.MediaPlayer;

import com.garrilix.common.R;
import com.garrilix.common.app.App;

import kotlin.Metadata;

import unnamed.SpUtil;

/**
 * 通用音效播放
 */
@Metadata
public final class SoundPlayer {
    /**
     * One player per effect; clickPlayer and clickVoicePlayer load the same sound but are separate
     * objects, so both can sound at once.
     */
    private static MediaPlayer answerRedPlayer;
    private static MediaPlayer clickPlayer;
    private static MediaPlayer envelopePlayer;

    public static final SoundPlayer INSTANCE = new SoundPlayer();
    private static MediaPlayer clickVoicePlayer;

    private SoundPlayer() {
    }


    /**
     * Static, unlike the other play methods, which are called through INSTANCE; this one plays at
     * full volume.
     */
    public static final void playRedAnswer() {
        try {
            if (answerRedPlayer == null) {
                // MediaPlayer.create returns null when the resource cannot be prepared, which is
                // why every later step checks for null; a failed create is tried again on the next
                // call.
                answerRedPlayer = MediaPlayer.create(App.instance, R.raw.answer_red_laila);
            }
            if (answerRedPlayer != null) {
                answerRedPlayer.setVolume(1f, 1f);
            }
            boolean idle = false;
            if (answerRedPlayer != null) {
                // After a sound finishes the player is no longer playing, so the next start
                // replays it from the beginning.
                idle = !answerRedPlayer.isPlaying();
            }
            if (idle) {
                if (answerRedPlayer != null) {
                    answerRedPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playClick() {
        try {
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(App.instance, R.raw.answer_btn_click);
            }
            if (clickPlayer != null) {
                // 0.3 on both channels is about a third of the level that playRedAnswer uses.
                clickPlayer.setVolume(0.3f, 0.3f);
            }
            boolean idle = false;
            if (clickPlayer != null) {
                idle = !clickPlayer.isPlaying();
            }
            if (idle) {
                if (clickPlayer != null) {
                    clickPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playEnvelope() {
        try {
            if (envelopePlayer == null) {
                envelopePlayer = MediaPlayer.create(App.instance, R.raw.red_envelope_appear);
            }
            if (envelopePlayer != null) {
                envelopePlayer.setVolume(0.3f, 0.3f);
            }
            boolean idle = false;
            if (envelopePlayer != null) {
                idle = !envelopePlayer.isPlaying();
            }
            if (idle) {
                if (envelopePlayer != null) {
                    envelopePlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playClickIfEnabled() {
        // Reads the click-sound preference, which defaults to enabled; when it is off, nothing is
        // created or played.
        boolean canPlay = SpUtil.getBoolean("KEY_CLICK_VOICE", true);
        if (!canPlay) {
            return;
        }
        try {
            if (clickVoicePlayer == null) {
                clickVoicePlayer = MediaPlayer.create(App.instance, R.raw.answer_btn_click);
            }
            if (clickVoicePlayer != null) {
                clickVoicePlayer.setVolume(0.3f, 0.3f);
            }
            boolean idle = false;
            if (clickVoicePlayer != null) {
                idle = !clickVoicePlayer.isPlaying();
            }
            if (idle) {
                if (clickVoicePlayer != null) {
                    clickVoicePlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
