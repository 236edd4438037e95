/*
 * Button for one level pack (index counted from 1) on the pack-selection screen. A click selects
 * the pack only when the pack's first level is unlocked. Drawing adds a medal once the pack's last
 * level has stars. The three medal bitmaps are static and loaded by the first instance.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;

public class BigSelectButton extends ImageButton {


    private static Bitmap _starGold;
    private static Bitmap _starSilver;
    private static Bitmap _starBronze;
    private int _index;

    public BigSelectButton(Resources resources, int image, float x, float y, int index) {
        super(resources, image, x, y, null, false);
        _index = index;
        if (_starGold == null) {
            _starGold = BitmapRes.load(resources, R.drawable.star_g);
        }

        if (_starSilver == null) {
            _starSilver = BitmapRes.load(resources, R.drawable.star_a);
        }

        if (_starBronze == null) {
            _starBronze = BitmapRes.load(resources, R.drawable.star_c);
        }

    }

    @Override
    public void onClick() {
        // Pack 2 checks level 11 (2·10 − 9).
        if (SaveData.INSTANCE.isUnlock(_index * 10 - 9)) {
            CloudyGame.INSTANCE.selectLevel(_index);
        }
    }

    @Override
    public void drawCanvas(Canvas canvas) {
        super.drawCanvas(canvas);
        // Pack 2 checks level 20. A pack score below 1.75 gives bronze, below 2.75 silver,
        // otherwise gold, drawn 10 px right of the button at y = −5.
        if (SaveData.INSTANCE.getStar(_index * 10) > 0) {
            float star = SaveData.INSTANCE.getLevelOfPack(_index);
            if (star < 1.75) {
                canvas.drawBitmap(_starBronze, _x + 10, -5, null);
            } else if (star < 2.75) {
                canvas.drawBitmap(_starSilver, _x + 10, -5, null);

            } else {
                canvas.drawBitmap(_starGold, _x + 10, -5, null);

            }
        }

    }
}
