/*
 * Location helpers built on the app's current Location. They convert locations and
 * "longitude,latitude" strings into Baidu LatLng points, pick a city id with fallbacks, and start
 * Baidu Map navigation from the current position. If the Baidu Map app cannot navigate, they show
 * a dialog offering to get its latest version.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.model.Constants;
import com.loopeer.android.apps.idting4android.model.Location;

public class LocationUtils {

	public static final LatLng BEIJING = new LatLng(39.90872, 116.39748);

	/**
	 * Expects the app to hold a location, since its city is read without a null check. One
	 * trailing 市 is removed from the name, e.g. 北京市 becomes 北京.
	 */
	public static String getLocationCityName() {
		String cityName = IdtingApp.getInstance().getLocation().city;
		if (!TextUtils.isEmpty(cityName) && cityName.trim().endsWith("市")) {
			cityName = cityName.substring(0, cityName.length() - 1);
		}

		return cityName;
	}

	/**
	 * The city id comes from the saved preference first, then from the located city, and finally
	 * the default city's id.
	 */
	public static String getCityId(Context context) {
		String cityId = PrefUtils.getPrefLocation(context);
		if(TextUtils.isEmpty(cityId)) {
			cityId = getLocation() != null ? getLocation().cityId : null;

			// An empty located city id also falls through to the default.
			if (TextUtils.isEmpty(cityId)) {
				cityId = Constants.DEFAULT_CITY_ID;
			}
		}

		return cityId;
	}

	public static Location getLocation() {
		return IdtingApp.getInstance().getLocation();
	}

	public static LatLng getLatLng() {
		Location location = getLocation();
		if (location != null) {
			return location2LatLng(location);
		}

		return null;
	}

	public static LatLng location2LatLng(Location location) {
		return new LatLng(location.latitude, location.longitude);
	}

	/**
	 * Input order is longitude first, then latitude, with spaces trimmed: "116.4, 39.9" gives
	 * LatLng(39.9, 116.4). Null or fewer than two fields gives null; a non-number throws
	 * NumberFormatException.
	 */
	public static LatLng mapCoord2LatLng(String mapCoord) {
		LatLng desPoint = null;
		if (mapCoord != null) {
			String[] location = mapCoord.split(",");
			if (location.length >= 2) {
				desPoint = new LatLng(Double.parseDouble(location[1].trim()), Double.parseDouble(location[0].trim()));
			}
		}

		return desPoint;
	}

	/**
	 * Without a current location it only shows a toast. Otherwise the end point may be null if the
	 * coordinate string cannot be parsed.
	 */
	public static void openBaiduNavi(final Context context, String endMapCoord) {
		if (getLocation() == null) {
			Toast.makeText(context, "抱歉，无法定位您的位置，无法使用导航。", Toast.LENGTH_SHORT).show();
		} else {
			openBaiduNavi(context, location2LatLng(getLocation()), mapCoord2LatLng(endMapCoord));
		}
	}

	public static void openBaiduNavi(final Context context, LatLng startPoint, LatLng endPoint) {
		// The start and end names are fixed display labels and do not depend on the points.
		NaviParaOption para = new NaviParaOption().startPoint(startPoint).endPoint(endPoint).startName("我的位置").endName("目标位置");
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, context);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					OpenClientUtil.getLatestBaiduMapApp(context);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
}
