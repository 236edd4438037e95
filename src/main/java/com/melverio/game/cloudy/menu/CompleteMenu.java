/*
 * Level-complete dialog showing the level label, the finishing time, a three-star rating and
 * buttons for level select, retry, next level and sharing. drawCanvas reads the values stored by
 * setTime. It picks between the next button and an inert button at the same spot, draws the
 * inherited menu, then the text and stars. The text uses one shared Paint whose size is reset
 * before each string.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.GameActivity;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.LevelData;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;
import com.melverio.game.util.CustomizeFontMgr;
import com.melverio.game.util.ShareUtil;

import java.io.IOException;
import java.util.Locale;

public class CompleteMenu extends ImageMenu {

    private static Bitmap _levelselect;
    private static Bitmap _next;
    private static Bitmap _retry;
    private static Bitmap _finish;
    private static Bitmap _share;

    private static Bitmap _starEmpty;
    private static Bitmap _starHalf;
    private static Bitmap _starFull;

    private long _time;

    private float _star;

    private int _level;
    
    /**
     * Static and shared by every instance; drawCanvas uses three text sizes, so it sets the size
     * before each string.
     */
    private static Paint _paint = new Paint();
    static{
        CustomizeFontMgr.setFont(_paint);
        _paint.setColor(0xff24778e);
        _paint.setTextSize(28);
        _paint.setTextAlign(Paint.Align.LEFT);
        _paint.setAntiAlias(true);
    }

    private ImageButton _nextButton;
    private ImageButton _finishButton;

    public CompleteMenu(Resources res, float x, float y) {
        super(x, y);
        if (_background == null) {
            _background = BitmapRes.load(res, R.drawable.level_complete);
        }

        if (_levelselect == null) {
            _levelselect = BitmapRes.load(res, R.drawable.b_menu);
        }

        if (_next == null) {
            _next = BitmapRes.load(res, R.drawable.b_next);
        }
        if (_retry == null) {
            _retry = BitmapRes.load(res, R.drawable.b_retry);
        }
        if (_finish == null) {
            _finish = BitmapRes.load(res, R.drawable.comingsoon);
        }
        if (_share == null) {
            _share = BitmapRes.load(res, R.drawable.share_small);
        }
        if (_starFull == null) {
            _starFull = BitmapRes.load(res, R.drawable.star_full);
        }
        if (_starHalf == null) {
            _starHalf = BitmapRes.load(res, R.drawable.star_half);
        }
        if (_starEmpty == null) {
            _starEmpty = BitmapRes.load(res, R.drawable.star_empty);
        }

        addMenuButton();
    }

    private void addMenuButton() {
        _buttons.add(new ImageButton(_levelselect, 42, 230, null, false) {

            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu();
                CloudyGame.INSTANCE.selectLevel();
            }
        });
        _buttons.add(new ImageButton(_retry, 170, 230, null, false) {

            @Override
            public void onClick() {
                // This retry calls resume and restart before resetGame, while FailMenu's retry
                // calls only resetGame after hiding.
                CloudyGame.INSTANCE.hideMenu();
                CloudyGame.INSTANCE.resume();
                CloudyGame.INSTANCE.restart();
                CloudyGame.INSTANCE.resetGame();
            }
        });
        _nextButton = new ImageButton(_next, 298, 230, null, false) {
            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu();
                // Levels 10, 20 and so on end a pack, so their next button goes to pack selection
                // instead of the next level.
                if (CompleteMenu.this._level % 10 != 0) {
                    CloudyGame.INSTANCE.nextLevel();
                } else {
                    CloudyGame.INSTANCE.selectBigLevel();
                }
            }
        };
        _buttons.add(_nextButton);
        // Sits at the next button's position; drawCanvas makes exactly one of the two visible.
        _finishButton = new ImageButton(_finish, 298, 230, null, false) {
            @Override
            public void onClick() {
            }
        };
        _buttons.add(_finishButton);
        _buttons.add(new ImageButton(_share, 308, 149, null, false) {
            @Override
            public void onClick() {
                try {
                    // A hint is gained only if sharing returns normally; an IOException skips it
                    // and prints the trace.
                    ShareUtil.shareImage(GameActivity.INSTANCE, CloudyGame.INSTANCE.snapShot(), _level);
                    SaveData.INSTANCE.gainHint();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        if (!visible) {
            return;
        }
        // At the last level there is no next level, so the inert button takes the next button's
        // place.
        if (_level == LevelData.LEVEL_SIZE) {
            _nextButton.visible = false;
            _finishButton.visible = true;
        } else {
            _nextButton.visible = true;
            _finishButton.visible = false;
        }

        super.drawCanvas(canvas);
        
        _paint.setTextSize(28);
        // Level 23 reads 3-3 and level 10 reads 1-10. (level − 1)/10 + 1 gives the pack, and
        // (level − 1) % 10 + 1 the level within it.
        canvas.drawText(String.valueOf((((_level - 1) / 10) + 1)) + "-" + String.valueOf(((_level - 1) % 10) + 1), 210, 168, _paint);
        
        // _time is in milliseconds. For 12345 the whole seconds 12 are drawn with a backtick at
        // size 34. The hundredths (12345/10) % 100 = 34 follow at size 20, placed after the
        // measured width of the seconds.
        long seconds = _time / 1000;
        _paint.setTextSize(34);
        String text = String.valueOf(seconds)+"`";
        canvas.drawText(text, 210, 206, _paint);
        float secondsWidth = _paint.measureText(text);
        
        _paint.setTextSize(20);
        text = String.format(Locale.US, "%02d", (_time / 10) % 100);
        canvas.drawText(text, 210+secondsWidth, 206, _paint);

        // Counts half stars, truncating: a rating of 2.5 gives 5, and 2.4 gives 4.
        int stars = (int) (_star / 0.5f);

        int i;
        for (i = 0; i < 3; i++) {
            canvas.drawBitmap(_starEmpty, 340 + i * 35, 135, null);

        }
        // Each pass uses up two half stars. For 5, full stars are drawn at i = 0 and 2 and a half
        // star at i = 4. Their x = 340 + i·35/2 gives 340, 375 and 410, over the three empty
        // slots.
        for (i = 0; i < stars; i += 2) {
            if (stars - i >= 2) {

                canvas.drawBitmap(_starFull, 340 + i * 35 / 2, 135, null);
            } else {
                canvas.drawBitmap(_starHalf, 340 + i * 35 / 2, 135, null);
            }
        }
    }

    /**
     * time is in milliseconds, star is the rating drawCanvas reads in half-star steps, and level
     * is the 1-based overall level number.
     */
    public void setTime(long time, float star, int level) {
        this._time = time;
        this._star = star;
        this._level = level;

    }
}
