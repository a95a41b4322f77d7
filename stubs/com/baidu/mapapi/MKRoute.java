/* Stand-in for the old Baidu map SDK (not obtainable): one route, the points it passes through; it draws
   itself as a line on a MapView. */
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class MKRoute {

	final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

	MKRoute(GeoPoint start, GeoPoint end) {
		points.add(start);
		points.add(end);
	}

	void draw(Canvas canvas, MapView mapView) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		Path path = new Path();
		Point point = new Point();
		for (int i = 0; i < points.size(); i++) {
			mapView.getProjection().toPixels(points.get(i), point);
			if (i == 0)
				path.moveTo(point.x, point.y);
			else
				path.lineTo(point.x, point.y);
		}
		canvas.drawPath(path, paint);
	}
}
