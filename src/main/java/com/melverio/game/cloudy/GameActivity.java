/*
 * Hosts a running game. After GlobalSession.init succeeds, it builds the game layout, creates a
 * CloudyGame tied to the game view and to a Handler, and wires the pause and hint buttons. The
 * game posts messages to that handler to show or hide the in-game buttons and the ad area, and on
 * game over to show recommendations. Pausing the activity pauses the game and stops music. Static
 * helpers give game code access to the sound manager.
 */
package com.melverio.game.cloudy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.cloudy.global.AdController;
import com.melverio.game.cloudy.global.GlobalSession;
import com.melverio.game.layout.GameLayout;
import com.melverio.recommend.RecommendUtil;

public class GameActivity extends Activity implements View.OnClickListener {

    /**
     * Set at the end of onCreate, and only when init succeeds.
     */
    public static GameActivity INSTANCE;
    private CloudyGameView _gameView;
	private CloudyGame _game;
    /**
     * Static and separate from the cover screen's field, so the static sound helpers work without
     * an instance; they need onCreate to have run first.
     */
    private static SoundManager _soundManager;
    private View _pauseButton;
    private View _hintButton;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        if(GlobalSession.init(this)) {
			setContentView(new GameLayout(this).gen());

            _gameView = ((CloudyGameView)(findViewById(R.id.game_view)));
			// The handler is passed in so the game can post UI changes back to this activity.
			_game = new CloudyGame(this, _handler);
			_gameView.bindGame(_game);
            _soundManager = SoundManagerFactory.getInstance(this);

            _pauseButton = findViewById(R.id.btn_pause);
            _pauseButton.setOnClickListener(this);
            
            _hintButton = findViewById(R.id.btn_hint);
            _hintButton.setOnClickListener(this);

            AdController.initAdArea(this, true);
            // The buttons start hidden until the game sends msg_showpause.
            hidePauseButton();
            INSTANCE = this;
        }
    }


    private void showAd(boolean bShow) {
        View adView = findViewById(R.id.ad_area);

        if (bShow) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on that thread's looper and can touch views.
     */
    private Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case R.id.msg_game_over: {
                    // The braces only scope this call; there is no break, so control continues
                    // into the hide branch.
                    RecommendUtil.show(GameActivity.this);
                }
                // falls through: game over also hides the pause button
                case R.id.msg_hidepause:
                    hidePauseButton();
                    // arg1 decides whether the ad area is shown as well; any other value leaves
                    // the ad area unchanged.
                    if (message.arg1 == CloudyGame.MSG_SHOW_AD) {
                        showAd(true);
                    }
                    break;

                case R.id.msg_showpause:
                    showPauseButton();
                    // During play the buttons appear and the ad area is set to GONE, so it takes
                    // no layout space.
                    showAd(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.btn_pause){
		    _game.pause();
    	}
    	if(v.getId() == R.id.btn_hint){
    		_game.showHint();
    	}
    }


    public void showPauseButton(){
        if(_pauseButton.getVisibility() != View.VISIBLE){
            _pauseButton.setVisibility(View.VISIBLE);
        }
        if(_hintButton.getVisibility() != View.VISIBLE){
        	_hintButton.setVisibility(View.VISIBLE);
        }
    }

    public void hidePauseButton(){
        if(_pauseButton.getVisibility() != View.GONE){
            // GONE rather than INVISIBLE, so the hidden buttons take no space in the layout.
            _pauseButton.setVisibility(View.GONE);
        }

        if(_hintButton.getVisibility() != View.GONE){
        	_hintButton.setVisibility(View.GONE);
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
        // _game is null when init failed, so the check keeps onPause from throwing in that case.
        if(_game != null){
            _game.pause();
        }
        if (_soundManager != null) {
            _soundManager.stopAll();
        }
    }
    
    /**
     * For effects this returns the pool stream id, which stopSound(int) and playSound(int) take
     * later; for music it returns 0.
     */
    public static int playSound(SoundManager.Type type) {
        return _soundManager.playSound(type);
    }
    
    public static void stopSound(int streamID) {
        // Pauses the pool stream rather than ending it, so playSound(int) can resume it.
        _soundManager.stopSound(streamID);
    }

    public static void stopSound(SoundManager.Type type) {
        _soundManager.stopBackground(type);
    }

    public static void playSound(int soundID) {
        // Resumes a paused pool stream and sets it to loop forever.
        _soundManager.playSound(soundID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The game decides whether back leaves the activity. When onKeyBack returns false,
                // the press is still consumed and the activity stays.
                if(_game.onKeyBack()){
                    finish();
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                // The menu and search keys are swallowed so they have no effect during play.
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    
}
