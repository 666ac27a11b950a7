/*
 * Plays a short beep and a 200 ms vibration as feedback. refreshSettings, called from the
 * constructor and after a player error, enables the beep only in normal ringer mode and builds the
 * MediaPlayer lazily from the raw beep resource; vibration is always enabled. playFeedback acts on
 * those flags, and onError either finishes the activity or releases and rebuilds the player.
 * playFeedback, refreshSettings and onError are synchronized on this manager because each reads or
 * replaces mediaPlayer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alvoria.R;

import java.io.IOException;

/**
 * Manages beeps and vibrations
 */
public final class BeepManager implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String TAG = "nh";

    public boolean beepEnabled;
    public boolean vibrateEnabled;
    /**
     * Null until refreshSettings creates it, and null again when creation fails or after an error
     * releases it.
     */
    public MediaPlayer mediaPlayer;
    public final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        refreshSettings();
    }

    public synchronized void playFeedback() {
        // The null check covers both a silent ringer at startup and a failed createPlayer.
        if (beepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * 依目前的鈴聲模式更新提示音與震動設定, 需要時建立播放器
     */
    public synchronized void refreshSettings() {
        //和手機設定相關, 有開聲音會播放
        boolean beepEnabled = isRingerNormal(PreferenceManager.getDefaultSharedPreferences(activity), activity);
        this.beepEnabled = beepEnabled;
        vibrateEnabled = true;

        // The player is built only once; switching to silent later keeps it but turns beepEnabled
        // off, and returning to normal reuses it.
        if (beepEnabled && mediaPlayer == null) {
            // Volume keys then adjust the music stream, the same stream the player is set to.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = createPlayer(activity);
        }

        return;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the beep has finished playing, rewind to queue up another one.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // finish the parent activity
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            mp.release();
            mediaPlayer = null;
            refreshSettings();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    /**
     * 偵測手機是不是一般響鈴模式
     * @param prefs SharedPreferences
     * @param activity Context
     * @return 是否是一般響鈴模式
     */
    public static boolean isRingerNormal(SharedPreferences prefs, Context activity) {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int type = AudioManager.RINGER_MODE_NORMAL;
        return audioService.getRingerMode() == type;
    }

    public final MediaPlayer createPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            file.close();
            // Plays at one tenth of full volume on both channels.
            mediaPlayer.setVolume(0.10f, 0.10f);
            // prepare runs synchronously, so the player can start as soon as this returns.
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            // On an IOException the method returns null, and no beep plays until a later refresh
            // builds a player.
            mediaPlayer = null;
        }
        return mediaPlayer;
    }
}
