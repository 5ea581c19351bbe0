/*
 * Lets the user drag a floating window view and opens the main screen on a tap. A down event
 * records the window position and the raw touch point. Each move offsets the layout params by the
 * finger's travel and applies them to the service's gauge view. Release stores the position and
 * starts MainActivity if no move reached 10 pixels. The start fields and the moved flag carry over
 * between events, so move and up rely on a prior down.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.manager.SDPROGService;
import belvafen.sdprog.views.Gauge;

/**
 * Стандартный обработчик перетаскивания View без помощи сторонних библиотек
 */
public final class DragTouchListener implements View.OnTouchListener {
    
    public final WindowManager.LayoutParams layoutParams;
    
    public final SharedPreferences preferences;
    public final SDPROGService service;
    public final WindowManager windowManager;
    
    public DragTouchListener(WindowManager.LayoutParams layoutParams, SharedPreferences preferences, SDPROGService sdprogService, WindowManager windowManager) {
        this.layoutParams = layoutParams;
        this.preferences = preferences;
        service = sdprogService;
        this.windowManager = windowManager;
    }
    
    // initial window position
    public int initialX;
    public int initialY;
    
    // touch point in screen
    public float initialTouchX;
    public float initialTouchY;
    
    public boolean moved = false;
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared at every down, so each new gesture begins as a tap.
                moved = false;
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                return true;
            
            case MotionEvent.ACTION_UP:
                // Saved on every release, whether tap or drag, under the keys "x" and "y".
                preferences.edit().putInt("x", layoutParams.x).putInt("y", layoutParams.y).apply();
                if (!moved) {
                    //Show activity
                    Intent intent = new Intent(service, MainActivity.class);
                    // A Service is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    service.startActivity(intent);
                }
                return true;
            
            case MotionEvent.ACTION_MOVE:
                // Recomputed from the start point on every move. A finger that strays 10 pixels
                // and comes back before release still counts as a tap.
                moved = Math.abs(event.getRawX() - initialTouchX) >= 10 ||
                        Math.abs(event.getRawY() - initialTouchY) >= 10;
                // The offset is measured from the start, not added step by step. With initialX 100
                // and a down at rawX 300, a move to 350 gives x = 150.
                layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                // Errors from the layout update are swallowed, and nothing is updated while the
                // service has no gauge.
                try {
                    Gauge gauge = service.gauge;
                    if (gauge != null) {
                        windowManager.updateViewLayout(gauge, layoutParams);
                    }
                } catch (Exception ignored) {
                }
                return true;
            
            default:
                // Other actions are not consumed and save nothing.
                return false;
        }
    }
}
