/*
 * Draws a decorative layer of seven drifting background clouds. init loads the cloud bitmaps on
 * its first call and scatters new clouds at random positions. drawCanvas must come after init; on
 * each call it moves every cloud by the game time elapsed since that cloud's last update, then
 * paints it. All state is static, so a later init replaces the cloud set but keeps the loaded
 * bitmaps.
 */
package com.melverio.game.cloudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.melverio.game.basic.BitmapRes;
import com.melverio.game.cloudy.global.Constants;

import java.util.ArrayList;
import java.util.Random;

public class BackClouds{

    private static Bitmap[] _effectClouds = new Bitmap[3];
    private static Bitmap _effectSnow;

    private static Random _random;
    private static Paint _paint;

    private static ArrayList<BackCloud> _clouds = new ArrayList<BackCloud>();

    public static void init(Resources res){
        // Seeded from the clock. The BackCloud constructor reads this field too, so it must be set
        // before any cloud is created.
        _random = new Random(System.currentTimeMillis());
        _clouds.clear();
        // The null checks load each bitmap only on the first init; later calls reuse it.
        if(_effectClouds[0] == null) {
            _effectClouds[0] = BitmapRes.load(res, R.drawable.m_01);
        }
        if(_effectClouds[1] == null) {
            _effectClouds[1] = BitmapRes.load(res, R.drawable.m_02);
        }
        if(_effectClouds[2] == null) {
            _effectClouds[2] = BitmapRes.load(res, R.drawable.m_03);
        }

        if(_effectSnow == null) {
            _effectSnow = BitmapRes.load(res, R.drawable.m_04);
        }
        _paint = new Paint();
        for(int i=0; i<7; i++){
            // The angle is 0 or PI, so each cloud drifts straight right or left. It starts
            // anywhere within the designed screen size.
            _clouds.add(new BackCloud(_effectClouds[_random.nextInt(_effectClouds.length)],(float) (Math.PI * _random.nextInt(2)), 1,
                    _random.nextFloat() * Constants.DESIGNED_SCREEN_WIDTH, _random.nextFloat() * Constants.DESIGNED_SCREEN_HEIGHT));
        }
    }

    public static void drawCanvas(Canvas canvas){

        for(int i=0; i<_clouds.size(); i++){
            _clouds.get(i).updateFrame();
            _clouds.get(i).drawCanvas(canvas);
        }

    }

    static class BackCloud{

        private Bitmap _image;
        private float _angle, _x, _y;
        private float _scale;
        private long _time;
        private float _speed;
        private int _alpha;

        /**
         * Shared by every cloud; drawCanvas resets it with setScale before each use.
         */
        private static Matrix _matrix = new Matrix();

        public BackCloud(Bitmap image, float angle, float speed, float x, float y){
            _image = image;
            _angle = angle;
            // Speed lies in the range 0.5 to 1.0.
            _speed = _random.nextFloat()/2 + 0.5f;
            _x = x;
            _y = y;
            // Alpha is 0.1 to 1.0 of 255, which is roughly 25 to 255.
            _alpha = (int)((_random.nextFloat() * 0.9 + 0.1 )* 255);
            _time = CloudyGame.INSTANCE.getGameTime();
            _scale = (float)(Math.random() * 0.7 + 0.3);
        }

        public void updateFrame(){
            // Distance is speed times elapsed milliseconds divided by 25. For example, speed 0.8
            // over 50 ms moves 1.6 units along the angle.
            _x += _speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25.0f * Math.cos(_angle);
            _y += _speed * (CloudyGame.INSTANCE.getGameTime() - _time) / 25.0f * Math.sin(_angle);
            _time = CloudyGame.INSTANCE.getGameTime();
            // once a cloud leaves the screen it is recycled with a new look and sent back the other way
            if(_x < -200 || _x > 780){
                _image = _effectClouds[_random.nextInt(_effectClouds.length)];
                // The new height is a whole number from 0 to 384.
                _y = _random.nextInt(385);
                // PI minus the angle flips the horizontal direction: 0 becomes PI, and PI becomes
                // 0.
                _angle = (float)(Math.PI - _angle);
                _alpha = (int)((_random.nextFloat() * 0.9 + 0.1 )* 255.0d);
                _scale = (float)(_random.nextFloat() * 0.7 + 0.3);
                _speed = _random.nextFloat()/2 + 0.5f;
                // Snapping to exactly -200 or 780 puts the cloud on the bound itself, so the
                // strict test does not fire again as it moves back inward.
                if(_x < -200){
                    _x = -200;
                }
                else{
                    _x = 780;
                }
            }
        }

        public void drawCanvas(Canvas canvas){
            _paint.setAlpha(_alpha);
            // Scale is applied first, so the translation places the scaled bitmap's top-left
            // corner at (_x, _y).
            _matrix.setScale(_scale, _scale);
            _matrix.postTranslate(_x, _y);
            canvas.drawBitmap(_image, _matrix, _paint);

        }

    }

}
