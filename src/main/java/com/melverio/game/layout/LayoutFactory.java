/*
 * Base for screens built in code: gen creates a full-size RelativeLayout root and hands it to the
 * subclass's fillup, which adds children through the helpers here. Each helper turns a LayoutSize
 * into RelativeLayout params of fixed width and height placed by left and top margins, so children
 * sit at absolute offsets from the parent's top-left corner. Drawables come from the activity's
 * Resources captured in the constructor.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melverio.game.cloudy.R;
import com.google.ads.GoogleAdView;

public abstract class LayoutFactory {
    protected Resources _res;
    protected Context _context;

    public LayoutFactory(Activity activity){
        _context = activity;
        _res = activity.getResources(); 
    }

    /**
     * No alignment rules are added, so the margins alone set the position; right and bottom
     * margins stay 0.
     */
    protected RelativeLayout.LayoutParams getParams(LayoutSize ls) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ls.getWidth(), ls.getHeight());
        params.setMargins(ls.getLeft(), ls.getTop(), 0, 0); // Left, Top, RIGHT,
        // BOTTOM
        return params;
    }

    protected void addChild(RelativeLayout parent, View child, LayoutSize ls) {
        child.setLayoutParams(getParams(ls));
        parent.addView(child);
    }

    /**
     * Adds an empty ImageView sized and placed by ls and returns it so the caller can set its
     * content later.
     */
    protected View addImageView(RelativeLayout parent, LayoutSize ls) {
        View view = new ImageView(_context);
         addChild(parent, view, ls);
         
        return view;
    }

    protected View addImageView(int resId, RelativeLayout parent, LayoutSize ls) {
        Bitmap bitmap = BitmapFactory.decodeResource(_res, resId);
        View view = new ImageView(_context);
        ((ImageView) view).setImageBitmap(bitmap);
        addChild(parent, view, ls);
        return view;
    }

    /**
     * Unlike addImageView, the images go into the background through a state list, so the view
     * shows the pressed image while touched.
     */
    protected View addImageView2(int normalId, int pressedId,
            RelativeLayout parent, LayoutSize ls) {
        View view = new ImageView(_context);
        Drawable drawable = getStateListDrawable(normalId, pressedId);
        view.setBackgroundDrawable(drawable);
        addChild(parent, view, ls);
        return view;
    }

    /**
     * Returns a RelativeLayout that can hold children while showing the normal or pressed image as
     * its background.
     */
    protected RelativeLayout addClickableRelativeLayout(int normalId,
            int pressedId, RelativeLayout parent, LayoutSize ls) {
        RelativeLayout view = new RelativeLayout(_context);
        
        Drawable drawable = getStateListDrawable(normalId, pressedId);
        view.setBackgroundDrawable(drawable);
        
        addChild(parent, view, ls);      
        
        return view;
    }

    public static StateListDrawable getStateListDrawable(Resources res, int normalId,
            int pressedId) {
        StateListDrawable slDrawable = new StateListDrawable();
        Drawable normalBmp = res.getDrawable( normalId);
        Drawable pressedBmp = res.getDrawable(pressedId);
        // The pressed entry goes first because a StateListDrawable uses the first entry that
        // matches and an empty state set matches every state; reversed, the pressed image would
        // never show.
        slDrawable.addState(new int[] { android.R.attr.state_pressed },pressedBmp);
        slDrawable.addState(new int[] {}, normalBmp);
        return slDrawable;
    }

    protected StateListDrawable getStateListDrawable(int normalId,
            int pressedId) {
        StateListDrawable slDrawable = new StateListDrawable();
        Drawable normalBmp = _res.getDrawable(normalId);
        Drawable pressedBmp = _res.getDrawable(pressedId);
        slDrawable.addState(new int[] { android.R.attr.state_pressed },
                pressedBmp);
        slDrawable.addState(new int[] {}, normalBmp);
        return slDrawable;
    }
    /**
     * Places the ad view by the two given RelativeLayout verbs, e.g. center horizontal plus align
     * parent bottom, and gives it the id ad_area.
     */
    protected void addAdView(RelativeLayout parent, int ruleH, int ruleV){
        GoogleAdView view = new GoogleAdView(_context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(ruleH);
        params.addRule(ruleV);
        view.setLayoutParams(params);
        view.setId(R.id.ad_area);
        parent.addView(view);
    }

    public abstract void fillup(RelativeLayout parent);  
    
    public View gen() {
        RelativeLayout root = new RelativeLayout(_context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        fillup(root);
        return root;
    }
}
