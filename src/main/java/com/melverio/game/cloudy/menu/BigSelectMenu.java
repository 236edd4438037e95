/*
 * Swipeable two-page menu of five pack buttons and a coming-soon tile, five per screen width, with
 * a two-dot page indicator. Touch down records the finger position in page space. A move of more
 * than 10 px starts a drag that makes _offsetX follow the finger. Touch up either snaps to a page
 * or, without a drag, passes the release to the buttons. drawCanvas shifts the inherited x by
 * _offsetX only while the buttons draw.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;
import com.melverio.game.cloudy.global.Constants;

public class BigSelectMenu extends ImageMenu {

    private static final int COLUMN_WIDTH = 123;

    private static Bitmap _comingSoon;
    private static Bitmap _pointa;
    private static Bitmap _pointb;

    /**
     * Two images per pack: even slots are used when locked, odd slots when unlocked, and pack 1
     * has the same image in both.
     */
    private int[] _imageIds = new int[10];

    private int index = 0;

    private float _touchX;

    private float _currentX;

    private boolean _drag;

    private float _offsetX;

    private float _width;

    private Resources _res;

    public BigSelectMenu(Resources resources, float x, float y, float width, float height) {
        super(x, y);
        _res = resources;
        _width = width;
        initImage();
        initButton();

    }

    private void initImage() {
        _imageIds[0] = R.drawable.l_1;
        _imageIds[1] = R.drawable.l_1;

        _imageIds[2] = R.drawable.l_2a;
        _imageIds[3] = R.drawable.l_2b;

        _imageIds[4] = R.drawable.l_3a;
        _imageIds[5] = R.drawable.l_3b;

        _imageIds[6] = R.drawable.l_4a;
        _imageIds[7] = R.drawable.l_4b;

        _imageIds[8] = R.drawable.l_5a;
        _imageIds[9] = R.drawable.l_5b;

        if (_comingSoon == null) {
            _comingSoon = BitmapRes.load(_res, R.drawable.l_comingsoon);
        }

        if (_pointa == null) {
            _pointa = BitmapRes.load(_res, R.drawable.point_a);
        }

        if (_pointb == null) {
            _pointb = BitmapRes.load(_res, R.drawable.point_b);
        }
    }

    private void initButton() {
        // startx is the spare width per column. With width 800 it is (800 − 615)/5 = 37, so button
        // i sits at 18.5 + 160·i and the coming-soon tile (i = 5) opens the second page at 818.5.
        float startx = ((_width - COLUMN_WIDTH * 5) / 5.0f);
        int i;
        for (i = 0; i < 5; i++) {
            // i is 0-based here, so i·10 + 1 is the pack's first level, the same level
            // BigSelectButton checks with its 1-based index.
            if (SaveData.INSTANCE.isUnlock(i * 10 + 1)) {
                _buttons.add(new BigSelectButton(_res, _imageIds[i * 2 + 1], startx / 2 + i * _width / 5, 37, i + 1));
            } else {
                _buttons.add(new BigSelectButton(_res, _imageIds[i * 2], startx / 2 + i * _width / 5, 37, i + 1));
            }
        }

        _buttons.add(new ImageButton(_comingSoon, i * _width / 5 + startx / 2, 37, null, false) {
            
            @Override
            public void onClick() {
            }
        });

    }
    
    /**
     * Rebuilds every button so the locked or unlocked images follow the current save data.
     */
    public void refresh(){
        _buttons.clear();
        initButton();
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        x = x + _offsetX;
        super.drawCanvas(canvas);
        x = x - _offsetX;

        int r = 15;
        int d = 30;
        int size = 2;
        // Dots are d = 2r apart and start (size − 1)·r left of the design-screen centre, so the
        // two dots are drawn at centre − 15 and centre + 15.
        float sx = Constants.DESIGNED_SCREEN_WIDTH / 2 - (size - 1) * r;
        for (int i = 0; i < size; i++) {
            if (i == index) {
                canvas.drawBitmap(_pointb, sx + i * d, 370, null);
            } else {
                canvas.drawBitmap(_pointa, sx + i * d, 370, null);
            }
        }

    }

    @Override
    public boolean onTouchDown(float x, float y) {
        _touchX = x - _offsetX;
        return super.onTouchDown(_offsetX + x, y);
    }

    @Override
    public boolean onTouchUp(float x, float y) {
        boolean consumed = true;
        if (_drag) {
            _drag = false;
            // Both values carry the page offset, so their difference is the finger's travel. On
            // page 0 with width 800, down at 500 and up at 350 give 500 − 350 = 150 > 80, so index
            // becomes 1 and _offsetX becomes −800.
            _currentX = index * _width + x;
            if ((_currentX - _touchX) > _width / 10) {
                index--;
            }
            if ((_touchX - _currentX) > _width / 10) {
                index++;
            }

            calcIndex();

            // Snaps the view to the chosen page and drops whatever offset the drag left.
            _offsetX = -index * _width;
        } else {
            consumed = super.onTouchUp(_offsetX + x, y);
        }
        return consumed;

    }

    /**
     * Clamps the page to 0 or 1, the two pages the layout fills.
     */
    private void calcIndex() {
        if (index < 0) {
            index = 0;
        }
        if (index >= 2) {
            index = 1;
        }
    }

    @Override
    public boolean onTouchMove(float x, float y) {
        _currentX = x;
        // Moves of 10 px or less keep a tap a click; once set, _drag stays true until touch up
        // clears it.
        if (Math.abs(_currentX - _touchX) > 10) {
            _drag = true;
        }
        if (_drag) {
            _offsetX = _currentX - _touchX;
        }
        return super.onTouchMove(x, y);
    }

}
