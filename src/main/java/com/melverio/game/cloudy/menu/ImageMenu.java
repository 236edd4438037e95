/*
 * Holds a list of image buttons over an optional background bitmap, draws them at the menu's
 * offset, and turns a press and release on the same button into that button's onClick. onTouchDown
 * records the pressed button and onTouchUp fires it, so a click needs both calls in that order.
 */
package com.melverio.game.cloudy.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.cloudy.ImageButton;

import java.util.LinkedList;
import java.util.List;

public class ImageMenu {

    protected List<ImageButton> _buttons = new LinkedList<ImageButton>();

    protected Bitmap _background;

    public boolean visible = true;

    public float x, y;

    public float baseX;
    public float baseY;

    /**
     * Button hit by the last touch-down; null when the down missed every button, and cleared after
     * every touch-up.
     */
    private ImageButton _pressButton;

    public ImageMenu(float x, float y) {
        this.x = x;
        this.y = y;
        this.baseX = x;
        this.baseY = y;
    }

    public void drawCanvas(Canvas canvas) {
        if (visible) {
            // Background and buttons are drawn in menu-local coordinates; the translate is undone
            // afterwards so later drawing on the shared canvas is not shifted.
            canvas.translate(x, y);
            if (_background != null) {
                canvas.drawBitmap(_background, 0, 0, null);
            }

            for (int i = 0; i < _buttons.size(); i++) {
                _buttons.get(i).drawCanvas(canvas);
            }

            canvas.translate(-x, -y);
        }
    }

    public boolean onTouchDown(float x, float y) {
        for (int i = 0; i < _buttons.size(); i++) {
            if (_buttons.get(i).hitTest(x, y)) {
                this._pressButton = _buttons.get(i);
                return true;
            }
        }
        this._pressButton = null;
        return false;
    }

    public boolean onTouchMove(float x, float y) {
        return false;
    }

    public boolean onTouchUp(float x, float y) {

        for (int i = 0; i < _buttons.size(); i++) {
            // The first button in list order under the finger wins; releasing over a different
            // button than the one pressed clicks nothing.
            if (_buttons.get(i).hitTest(x, y)
                    && (_pressButton == _buttons.get(i))) {
                _pressButton.onClick();
                this._pressButton = null;
                return true;
            }
        }
        this._pressButton = null;
        return false;
    }


}
