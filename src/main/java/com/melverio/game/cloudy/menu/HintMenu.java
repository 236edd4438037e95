/*
 * Hint dialog that draws itself instead of using the inherited menu drawing. It shifts the canvas
 * to the menu position and draws the background. It then draws either the picture from setHint
 * with a caption naming the level and the hints left, or a fallback words image with a note when
 * another hint can be gained. Its close button comes last. level and the picture are set from
 * outside through the public field and setHint.
 */
package com.melverio.game.cloudy.menu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.CloudyGame;
import com.melverio.game.cloudy.ImageButton;
import com.melverio.game.cloudy.R;
import com.melverio.game.cloudy.SaveData;
import com.melverio.game.util.CustomizeFontMgr;

public class HintMenu extends ImageMenu {

    private static Bitmap _words;
    private static Bitmap _close;

    /**
     * Static, so the picture from setHint is shared by every instance and stays until setHint
     * replaces it.
     */
    private static Bitmap _image;
    
    public int level;
    
    private Matrix _matrix;
    
    private static Paint _paint = new Paint();
    
    static{
        CustomizeFontMgr.setFont(_paint);
        _paint.setTextSize(24);
        _paint.setTextAlign(Paint.Align.LEFT);
        _paint.setColor(0xffffffff);
        _paint.setAntiAlias(true);
    }

    public HintMenu(Resources res, float x, float y) {
        super(x, y);
        if (_background == null) {
            _background = BitmapRes.load(res, R.drawable.hint_bg);
        }

        if (_words == null) {
            _words = BitmapRes.load(res, R.drawable.hint_zi);
        }

        if (_close == null) {
            _close = BitmapRes.load(res, R.drawable.close);
        }

        addButton();
        _matrix = new Matrix();
    }

    public void setHint(Bitmap image) {
        _image = image;
    }

    private void addButton() {

        _buttons.add(new ImageButton(_close, 417, 347, null, false) {
            @Override
            public void onClick() {
                CloudyGame.INSTANCE.hideMenu();
            }
        });

    }

    @Override
    public void drawCanvas(Canvas canvas) {
        if (!visible) {
            return;
        }
        // Paired with the translate back at the end; the hidden case returns before this, so the
        // canvas is left unshifted either way.
        canvas.translate(x, y);
        if (_background != null) {
            canvas.drawBitmap(_background, 0, 0, null);
        }

        // setScale resets the matrix, so the translation does not pile up across frames.
        _matrix.setScale(0.6896552f, 0.6896552f);
        _matrix.postTranslate(40, 53);
        if (_image != null) {
            canvas.drawBitmap(_image, _matrix, null);
            canvas.drawText("Hint for Level "+String.valueOf(((level - 1) / 10) + 1)+"-"+
                      String.valueOf(((level - 1) % 10) + 1)+
                      " ("+SaveData.INSTANCE.hintCount+" hints left)", 
                    40, 378, _paint);
        }else{
            canvas.drawBitmap(_words, 45, 90, null);
            if(SaveData.INSTANCE.canGainHint()){
                canvas.drawText("You can get one more hint today!", 40, 378, _paint);
            }
        }

        // Buttons are drawn here because the inherited drawCanvas is not called.
        for (int i = 0; i < _buttons.size(); i++) {
            _buttons.get(i).drawCanvas(canvas);
        }
        canvas.translate(-x, -y);
    }
}
