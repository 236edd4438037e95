/*
 * Runs the cover screen. After GlobalSession.init succeeds, it builds the cover layout, wires five
 * buttons and obtains a sound manager, kept in a static field so the static helpers can use it.
 * Cover music starts on resume, and all music stops on pause and destroy. Clicks start the game,
 * toggle sound, or open share, rating and more-games screens; the last three also grant a hint
 * through SaveData.
 */
package com.melverio.game.cloudy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.melverio.activity.MoreHelper;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.cloudy.global.AdController;
import com.melverio.game.cloudy.global.CCPrefs;
import com.melverio.game.cloudy.global.GlobalSession;
import com.melverio.game.layout.CoverLayout;
import com.melverio.game.layout.LayoutFactory;
import com.melverio.game.util.ShareUtil;
import com.melverio.recommend.RecommendUtil;

public class Cloudy extends Activity implements View.OnClickListener {

    /**
     * Static so the static playSound and stopSound helpers can reach it. It stays null when
     * GlobalSession.init returns false.
     */
    private static SoundManager _soundManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // If init returns false, nothing below runs: the buttons stay unwired and no sound manager
        // is fetched.
        if(GlobalSession.init(this)) {
            SaveData.init(getApplicationContext());
            setContentView(new CoverLayout(this).gen());
            findViewById(R.id.btn_play).setOnClickListener(this);
            findViewById(R.id.btn_more).setOnClickListener(this);
            findViewById(R.id.btn_rateit).setOnClickListener(this);
            findViewById(R.id.btn_share).setOnClickListener(this);
            findViewById(R.id.btn_music).setOnClickListener(this);
            // Which implementation comes back depends on the sound preference at this moment.
            _soundManager = SoundManagerFactory.getInstance(this);

            AdController.initAdArea(this, true);
            RecommendUtil.fetch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_soundManager != null) {
            _soundManager.playSound(SoundManager.Type.MusicCover);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (_soundManager != null) {
            _soundManager.stopAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (_soundManager != null) {
            _soundManager.stopAll();
        }
    }

    public static void playSound(SoundManager.Type type) {
        _soundManager.playSound(type);
    }

    public static void stopSound(SoundManager.Type type) {
        _soundManager.stopBackground(type);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_play) {
            startGame();
        } else if (id == R.id.btn_music) {
            // Music is stopped with the current manager before it is swapped out, since the new
            // one may be the silent manager, which cannot stop the real players.
            _soundManager.stopAll();
            // Flips the stored sound preference.
            CCPrefs.enableSound(this, !CCPrefs.isSoundEnabled(this));
            // Asked again after the toggle, so this now returns the shared real manager or a new
            // silent one.
            _soundManager = SoundManagerFactory.getInstance(this);
            // Restarts the cover music. On the silent manager this does nothing.
            playSound(SoundManager.Type.MusicCover);
            ImageView imageView = (ImageView)findViewById(R.id.btn_music);
            if (CCPrefs.isSoundEnabled(this)) {
                // Both states of the state list use the same drawable, so the button image shows
                // the on or off setting but has no pressed look.
                imageView.setBackgroundDrawable(LayoutFactory.getStateListDrawable(getResources(), R.drawable.b_music_a,
                        R.drawable.b_music_a));
            } else {
                imageView.setBackgroundDrawable(LayoutFactory.getStateListDrawable(getResources(), R.drawable.b_music_c,
                        R.drawable.b_music_c));
            }
        } else if (id == R.id.btn_share) {
            ShareUtil.share(this);
            // The hint is granted as soon as ShareUtil.share returns.
            SaveData.INSTANCE.gainHint();
        } else if (id == R.id.btn_rateit) {
            try {
                // Opens this app's own store page, using its package name. If no activity handles
                // the market scheme, startActivity throws; a toast is shown instead and no hint is
                // granted.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.getPackageName()));
                startActivity(marketIntent);
                SaveData.INSTANCE.gainHint();
            } catch (Exception e) {
                Toast.makeText(Cloudy.this, "Can not find Google Market on your device!", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btn_more) {
            MoreHelper.showMoreGames(this, AdController.INSTANCE);
            SaveData.INSTANCE.gainHint();
        }
    }

    private void startGame() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }
}
