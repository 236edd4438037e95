/*
 * Game surface view that, once a game is bound, passes every touch on the view to a controller
 * obtained for that game.
 */
package com.melverio.game.cloudy;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.melverio.game.basic.AbstractGame;
import com.melverio.game.basic.BasicGameView;
import com.melverio.game.basic.ControllerFactory;
import com.melverio.game.basic.TouchController;

public class CloudyGameView extends BasicGameView {

    private TouchController _controller;

    public CloudyGameView(Context context) {
        super(context);
    }

    public void bindGame(AbstractGame game){
        super.bindGame(game);
        // Reads _game after super.bindGame and casts it, so binding any game that is not a
        // CloudyGame throws ClassCastException.
        _controller = ControllerFactory.get((CloudyGame)_game);
        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                _controller.onTouchEvent(event);
                // Returning true consumes each event, so the view keeps receiving the rest of the
                // gesture.
                return true;
            }
        });

    }

}
