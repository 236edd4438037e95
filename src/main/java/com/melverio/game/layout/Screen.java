/*
 * Represents a display size and keeps the one chosen for the running device in CURRENT_SCREEN,
 * which isSupported sets and LayoutSize reads when built. Screens compare equal when they share
 * the same short and long side, so orientation does not matter.
 */
package com.melverio.game.layout;

public class Screen {
    public static Screen CURRENT_SCREEN;

    /**
     * Not landscape, so getWidth returns 580 and getHeight 435: the constructor's second argument
     * becomes the width.
     */
    public static final Screen FAKE_SCREEN = new Screen(435, 580);

    public final static Screen QVGA = new Screen(240, 320);
    public final static Screen WQVGA = new Screen(240, 400);

    public final static Screen HVGA = new Screen(320, 480);

    public final static Screen WVGA = new Screen(480, 800);
    
    public final static Screen WVGA854 = new Screen(480, 854);

    public final static Screen WSVGA = new Screen(600, 1024);
    public final static Screen WXGA = new Screen(800, 1200);

    public final static Screen WQVGA432 = new Screen(240, 432);
    
    public final static Screen[] _excluded = new Screen[]{};

    private int _width;
    private int _height;

    private boolean _isLandscape; 

    private Screen(int width, int height) {
        this(width, height, false);
    }

    private Screen(int width, int height, boolean isLandscape) {
        _width = width;
        _height = height;
        _isLandscape = isLandscape;
    }

    
    @Override
    public boolean equals(Object o) {
        boolean result;
        if(o==this){
            result = true;
        }else if(o instanceof Screen){
            Screen other = (Screen)o;
            int minSelf = Math.min(_width,_height);
            int minOther = Math.min(other._width,other._height);
            int maxSelf = Math.max(_width,_height);
            int maxOther = Math.max(other._width,other._height);
            result = minSelf == minOther && maxSelf == maxOther;
        }else{
            result = false;
        }
        return result;
    }
    
    
    public static boolean isSupported(int width, int height,boolean isLandScape) {
        // CURRENT_SCREEN is replaced even when the size would be rejected; with _excluded empty
        // the method returns true.
        CURRENT_SCREEN = new Screen(width, height,isLandScape);
        for(Screen screen:_excluded){
            if(screen.equals(CURRENT_SCREEN)){
               return false; 
            }
        }
        return true;
    }
    
    /**
     * For a screen built without the landscape flag the stored sides are swapped, so the value
     * stored as height comes back as width.
     */
    public int getWidth(){
        return _isLandscape ? _width : _height;
    }
    
    public int getHeight(){
        return _isLandscape ? _height: _width;
    }
    
    /**
     * Overwrites the stored sides as given; getWidth and getHeight still swap them when the screen
     * is not landscape.
     */
    public void setBounds(int width, int height){
        if(_width != width){
            _width = width;
        }
        
        if(_height != height){
            _height = height;
        }
    }

}
