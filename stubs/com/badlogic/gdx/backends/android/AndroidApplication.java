// Stand-in for the libGDX Android backend: an Activity that runs the listener on the main looper; nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;

public class AndroidApplication extends Activity {
    /** Milliseconds between frames. */
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::renderFrame;
    private ApplicationListener listener;
    private GameView view;
    private InputProcessor processor;
    private boolean catchBack;
    private boolean resumed;
    private boolean firstResume = true;
    private long lastFrameTime;
    private float deltaTime;
    private int width;
    private int height;

    /** Sets the Gdx fields, shows the view, then creates and sizes the listener. */
    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        Gdx.app = Gdx.a = new Application() {
            public void c(String tag, String message) {
                Log.i(tag, message);
            }

            public void b(String tag, String message) {
                Log.e(tag, message);
            }

            public void c() {
                // Finishes at once; libGDX posts finish() to the UI handler instead.
                finish();
            }
        };
        Gdx.b = new Graphics() {
            public int c() {
                return width;
            }

            public int d() {
                return height;
            }

            public float e() {
                return deltaTime;
            }
        };
        Gdx.c = new Audio() {
            public com.badlogic.gdx.b.b a(FileHandle file) {
                return new com.badlogic.gdx.b.b();
            }
        };
        Gdx.d = new Input() {
            public void a(boolean catchBackKey) {
                catchBack = catchBackKey;
            }

            public void a(InputProcessor inputProcessor) {
                processor = inputProcessor;
            }
        };
        Gdx.e = new Files() {
            public FileHandle b(String path) {
                return new FileHandle(path, getAssets()::open);
            }
        };
        Gdx.g = new GL20() {
            public void glClearColor(float red, float green, float blue, float alpha) {
            }

            public void glClear(int mask) {
            }
        };
        view = new GameView(this);
        setContentView(view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        // Create and resize run inside initialize, before layout, so the size is usually the
        // display's; libGDX calls them on its render thread once the surface exists.
        listener.a();
        listener.a(width, height);
    }

    /** The view that takes the touches; the listener renders a frame every 16 ms on the main looper while resumed. */
    public View getView() {
        return view;
    }

    private void renderFrame() {
        if (!resumed) return;
        long now = SystemClock.uptimeMillis();
        deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        // Frames run on the main looper every 16 ms, so rendering shares a thread with input and
        // lifecycle calls; libGDX renders on a separate GL thread.
        listener.b();
        if (resumed) handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        if (!firstResume) listener.d();
        firstResume = false;
        resumed = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        if (listener != null && resumed) {
            resumed = false;
            handler.removeCallbacks(frame);
            listener.c();
            // As libGDX: the listener is disposed only when the activity is finishing.
            if (isFinishing()) listener.e();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The processor is called at once; libGDX queues key and touch events and hands them over
        // just before the next frame renders.
        boolean handled = processor != null && processor.a(keyCode);
        return handled || (catchBack && keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = processor != null && processor.b(keyCode);
        return handled || (catchBack && keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyUp(keyCode, event);
    }

    /** Hands touches of the first pointer to the input processor as pointer 0, in pixels with y down. */
    private class GameView extends View {
        GameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
            if (w > 0 && h > 0 && (w != width || h != height)) {
                width = w;
                height = h;
                listener.a(w, h);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX(0);
            int y = (int) event.getY(0);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (processor != null) processor.a(x, y, 0, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (processor != null) processor.a(x, y, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (processor != null) processor.b(x, y, 0, 0);
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
