/*
 * Draws views into ARGB_8888 bitmaps wrapped as Screenshot objects, either synchronously with
 * view.draw or asynchronously with PixelCopy from the activity window. One shared instance keeps
 * the display size and a pool prefilled with two full-size screenshots, and recycle returns
 * screenshots to it. Both capture paths lay out a view that has no size and round odd dimensions
 * up to even.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;

import flipboard.activities.FlipboardActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public final class ScreenshotCapturer {
    public static ErrorReporter errorHandler = null;
    public static ScreenshotCapturer instance = null;
    public int height;
    public final int id;
    public final LinkedList<Screenshot> bitmapPool;
    public int width;

    public ScreenshotCapturer(Context context, int id) {
        this.id = id;
        // Display size in pixels, used by the size check in recycle and by the fallback layout in
        // both capture methods.
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.height = context.getResources().getDisplayMetrics().heightPixels;
        this.bitmapPool = new LinkedList<>();
        prefillPool();
        context.registerReceiver(new LocaleChangeReceiver(this, (byte) 11), new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
    }

    public static synchronized ScreenshotCapturer getInstance(int id, Context context) {
        // Only the first call creates the instance, from the application context; later id and
        // context arguments are ignored.
        if (instance == null) {
            instance = new ScreenshotCapturer(context.getApplicationContext(), id);
        }
        return instance;
    }

    public static void recycle(Screenshot screenshot) {
        ScreenshotCapturer screenshotCapturer = instance;
        // With no instance, or with two screenshots already pooled, the screenshot is simply
        // dropped.
        if (screenshotCapturer == null || screenshotCapturer.bitmapPool.size() >= 2) {
            return;
        }
        int iWidth = instance.width;
        int iHeight = instance.height;
        Bitmap bitmap = screenshot.bitmap;
        // Bitmaps smaller than the current display in either dimension are not pooled, for example
        // 1080x1920 against a 1080x2340 display.
        if (bitmap.getWidth() < iWidth || bitmap.getHeight() < iHeight) {
            return;
        }
        synchronized (instance.bitmapPool) {
            instance.bitmapPool.add(screenshot);
        }
    }

    public final Screenshot capture(View view) {
        // A zero-size view is measured and laid out at the display size so that the bitmap below
        // is not empty.
        if (view.getHeight() == 0 || view.getWidth() == 0) {
            Log.w("flipping", "Creating a screenshot from a view width no height or width. Shouldn't happen. Doing a layout myself to fix it");
            view.measure(View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, this.width, this.height);
        }
        // Odd sizes are rounded up to even, so 1081 becomes 1082. This path always allocates a new
        // bitmap and never takes one from the pool.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(view.getWidth() % 2 == 0 ? view.getWidth() : view.getWidth() + 1, view.getHeight() % 2 == 0 ? view.getHeight() : view.getHeight() + 1, Bitmap.Config.ARGB_8888);
        Screenshot screenshot = new Screenshot(bitmapCreateBitmap, this.id);
        if (view.getBackground() == null) {
            bitmapCreateBitmap.eraseColor(screenshot.backgroundColor);
        }
        Canvas canvas = screenshot.canvas;
        int iSave = canvas.save();
        // Shifting by the negative scroll puts the visible content at the bitmap's origin, and
        // restoreToCount undoes the shift.
        if ((view.getScrollX() | view.getScrollY()) != 0) {
            canvas.translate(-view.getScrollX(), -view.getScrollY());
        }
        view.draw(canvas);
        canvas.restoreToCount(iSave);
        // With no pixelTarget, the pixels are also copied into the screenshot's buffer, rewound
        // first so the copy starts at position 0.
        if (Screenshot.pixelTarget == null) {
            ByteBuffer byteBuffer = screenshot.buffer;
            ((Buffer) byteBuffer).rewind();
            bitmapCreateBitmap.copyPixelsToBuffer(byteBuffer);
            byteBuffer.array();
        }
        return screenshot;
    }

    public final void captureAsync(FlipboardActivity flipboardActivity, View view, BitmapFileWriter bitmapFileWriter) {
        int height;
        int width;
        if (view.getHeight() == 0 || view.getWidth() == 0) {
            Log.w("flipping", "Creating a screenshot from a view width no height or width. Shouldn't happen. Doing a layout myself to fix it");
            view.measure(View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, this.width, this.height);
        }
        if (view.getWidth() % 2 == 0) {
            width = view.getWidth();
        } else {
            width = view.getWidth() + 1;
        }
        if (view.getHeight() % 2 == 0) {
            height = view.getHeight();
        } else {
            height = view.getHeight() + 1;
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        // The copied rect starts at the view's window location and uses the even-rounded size, so
        // it can reach one pixel past the view; the callback runs on the main looper.
        PixelCopy.request(flipboardActivity.getWindow(), new Rect(iArr[0], iArr[1], width + iArr[0], height + iArr[1]), bitmapCreateBitmap, new PixelCopyCallback(bitmapFileWriter, bitmapCreateBitmap), new Handler(Looper.getMainLooper()));
    }

    public final void prefillPool() {
        Bitmap bitmapCreateBitmap;
        // Nothing is pooled until the display size is known to be positive.
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        synchronized (this.bitmapPool) {
            for (int i = 0; i < 2; i++) {
                int poolWidth = this.width;
                if (poolWidth % 2 != 0) {
                    poolWidth++;
                }
                int poolHeight = this.height;
                if (poolHeight % 2 != 0) {
                    poolHeight++;
                }
                try {
                    bitmapCreateBitmap = Bitmap.createBitmap(poolWidth, poolHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    ErrorReporter errorReporter = errorHandler;
                    if (errorReporter != null) {
                        errorReporter.report(e);
                    }
                    return;
                }
                this.bitmapPool.add(new Screenshot(bitmapCreateBitmap, this.id));
            }
        }
    }
}
