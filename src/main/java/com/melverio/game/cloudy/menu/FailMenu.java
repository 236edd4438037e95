/*
 * Level-failed dialog with two buttons over the background. One hides the menu and opens level
 * selection; the other hides it and resets the game. The button bitmaps are static and loaded by
 * the first instance.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.R;

public class FailMenu extends ImageMenu {

    private static Bitmap _levelselect;
    private static Bitmap _retry;

    public FailMenu(Resources resources, float x, float y) {
        super(x, y);
        if (_background == null) {
            _background = BitmapRes.load(resources, R.drawable.level_fail);
        }
        if (_levelselect == null) {
            _levelselect = BitmapRes.load(resources, R.drawable.b_menu);
        }
        if (_retry == null) {
            _retry = BitmapRes.load(resources, R.drawable.b_retry);
        }
        addMenuButton();
    }

    private void addMenuButton() {
        _buttons.add(new ImageButton(_levelselect, 45, 230, null, false) {

            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu();
                CloudyGame.INSTANCE.selectLevel();
            }
        });
        // Retry here only hides the menu and calls resetGame, without the resume and restart calls
        // CompleteMenu makes.
        _buttons.add(new ImageButton(_retry, 297, 230, null, false) {

            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu();
                CloudyGame.INSTANCE.resetGame();
            }
        });
    }
}
