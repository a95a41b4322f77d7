/*
 * The three gesture states DragZoomImageView switches between while handling touches.
 */
package cn.calrevia.view;

enum TouchMode {
	NONE, DRAG, ZOOM
}
