/*
 * Baidu map listener: on permission error code 300 it shows a key-error toast and clears the app's
 * permissionGranted flag; network-state callbacks are ignored.
 */
package cn.dralevik.app;

import cn.calrevia.view.ToastUtils;

import com.baidu.mapapi.MKGeneralListener;

public class PermissionListener implements MKGeneralListener {
	@Override
	public void onGetNetworkState(int iError) {

	}

	@Override
	public void onGetPermissionState(int iError) {
		if (iError == 300) {
			// 授权Key错误：
			ToastUtils.show(BMapApiDemoApp.instance.getApplicationContext(),
					"请在BMapApiDemoApp.java文件输入正确的授权Key！");
			BMapApiDemoApp.instance.permissionGranted = false;
		}
	}
}
