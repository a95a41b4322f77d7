/*
 * Draws the device position as an accuracy circle with a centred marker, and runs first-fix tasks
 * on new threads. runOnFirstFix starts a task at once when a fix is already known; otherwise it
 * queues the task until onLocationChanged records a fix and starts the queue.
 */
package cn.calrevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import cn.dralevik.R;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Projection;

import java.util.LinkedList;

public class GpsLocationOverlay extends MyLocationOverlay {


    protected final Paint bitmapPaint = new Paint();
    protected final Paint circlePaint = new Paint();
    /**
     * Half the bitmap size minus half a pixel, so subtracting it from the point centres the
     * marker. For example, a 40-pixel width gives 40/2 - 0.5 = 19.5, and 41 gives the same because
     * of integer division.
     */
    private final float markerOffsetX;
    private final float markerOffsetY;
    private Location lastLocation;
    private Bitmap markerBitmap = null;
    private Point screenPoint = new Point();
    private final LinkedList<Runnable> pendingFixTasks = new LinkedList<Runnable>();

    public GpsLocationOverlay(Context context, MapView mapView) {
        super(context, mapView);
        this.markerBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.marker_gpsvalid)).getBitmap();
        this.markerOffsetX = (this.markerBitmap.getWidth() / 2 - 0.5F);
        this.markerOffsetY = (this.markerBitmap.getHeight() / 2 - 0.5F);
    }

    @Override
    protected void drawMyLocation(Canvas canvas, MapView mapView, Location location, GeoPoint myLocation, long when) {
        Projection projection = mapView.getProjection();

        if (location != null) {

            this.screenPoint = projection.toPixels(myLocation, null);

            // The fix's accuracy in meters is converted to screen pixels, so the circle's radius
            // follows the current zoom.
            float metersToScreenPixels = projection.metersToEquatorPixels(location.getAccuracy());

            this.circlePaint.setAntiAlias(true);

            // setAlpha after setARGB overrides the alpha just given, so the fill is drawn at alpha
            // 50 and the outline below at 150.
            this.circlePaint.setARGB(35, 131, 182, 222);
            this.circlePaint.setAlpha(50);
            this.circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.screenPoint.x, this.screenPoint.y, metersToScreenPixels, this.circlePaint);

            this.circlePaint.setARGB(225, 131, 182, 222);
            this.circlePaint.setAlpha(150);
            this.circlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(this.screenPoint.x, this.screenPoint.y, metersToScreenPixels, this.circlePaint);

            canvas.drawBitmap(this.markerBitmap, this.screenPoint.x - this.markerOffsetX,
                    this.screenPoint.y - this.markerOffsetY, this.bitmapPaint);

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.lastLocation = location;
        // Each queued task gets its own thread. The queue is then cleared so that a later fix does
        // not start the same tasks again.
        for (Runnable task : this.pendingFixTasks) {
            new Thread(task).start();
        }
        this.pendingFixTasks.clear();
        super.onLocationChanged(location);
    }

    @Override
    public boolean runOnFirstFix(Runnable runnable) {
        boolean result;
        if (this.lastLocation != null) {
            new Thread(runnable).start();
            result = true;
        } else {
            this.pendingFixTasks.addLast(runnable);
            result = false;
        }
        return result;
    }
}
