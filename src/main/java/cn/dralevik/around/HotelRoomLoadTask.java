/*
 * Background job that loads room rates for the current hotel and date range and flattens them into
 * the activity's roomThreeList for display. It checks connectivity, builds the request URL and
 * parses the JSON response into a Roomone. It then copies each rate of each room into a RoomThree
 * that also carries the room's id and name. Results reach HotelContentHandler by message code: 1
 * with rooms or with no network, 5 when the service status is not "0", and 0 on any failure.
 */
package cn.dralevik.around;

import cn.dralevik.domain.RoomThree;
import cn.dralevik.domain.RoomTwo;
import cn.dralevik.domain.Roomone;
import cn.dralevik.loader.HttpUtil;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class HotelRoomLoadTask implements Runnable {

	final HotelContentActivity activity;

	HotelRoomLoadTask(HotelContentActivity hotelcontentactivity) {
		activity = hotelcontentactivity;
	}

	public void run() {
		activity.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
		try {
			// Without a network no request is made. noPrices is set so that handler code 1 shows
			// the no-data text instead of the list.
			if (!activity.hasNetwork) {
				activity.noPrices = true;
				if (activity.roomDialog.isShowing())
					activity.roomDialog.dismiss();
				activity.handler.sendEmptyMessage(1);
			} else {
				// Until the user picks dates, the range sent is today to tomorrow; after that, the
				// chosen inDate and outDate are sent.
				if (activity.dateUnchanged)
					activity.roomUrl = (new StringBuilder(
							"http://api.hotelguide.example/201308/json/hotelRoom.aspx?hotelId="))
							.append(activity.hotelId).append("&CityId=")
							.append(activity.cityCode).append("&lon=")
							.append(activity.googleLon).append("&lat=")
							.append(activity.googleLat).append("&StartDate=")
							.append(activity.todayDate()).append("&EndDate=")
							.append(activity.tomorrowDate()).toString();
				else
					activity.roomUrl = (new StringBuilder(
							"http://api.hotelguide.example/201308/json/hotelRoom.aspx?hotelId="))
							.append(activity.hotelId).append("&CityId=")
							.append(activity.cityCode).append("&lon=")
							.append(activity.googleLon).append("&lat=")
							.append(activity.googleLat).append("&StartDate=")
							.append(activity.inDate).append("&EndDate=")
							.append(activity.outDate).toString();
				Gson gson = new Gson();
				activity.roomOne = new Roomone();
				// The whole response stream is read into bytes and decoded with the platform
				// default charset before parsing.
				activity.roomOne = gson.fromJson(new String(ScenicRepository
						.readBytes(HttpUtil.openStream(activity.roomUrl))),
						Roomone.class);
				if (activity.roomOne.getStatus().equals("0")) {
					activity.noPrices = false;
					List list = activity.roomOne.getResult();
					activity.roomThreeList = new ArrayList();
					// Nested loops flatten rooms and their rates. For example, 2 rooms with 3
					// rates each add six RoomThree entries, in room order and then rate order.
					for (int i = 0; i < list.size(); i++) {
						activity.roomTwo = new RoomTwo();
						activity.roomTwo = (RoomTwo) list.get(i);
						List list1 = activity.roomTwo.getRateList();
						for (int j = 0; j < list1.size(); j++) {
							activity.roomThree = new RoomThree();
							activity.roomThree.setEndTime(((RoomThree) list1.get(j))
									.getEndTime());
							activity.roomThree.setRatePlanId(((RoomThree) list1
									.get(j)).getRatePlanId());
							activity.roomThree.setRatePlanName(((RoomThree) list1
									.get(j)).getRatePlanName());
							activity.roomThree.setRateStatus(((RoomThree) list1
									.get(j)).getRateStatus());
							// Room id and name come from the enclosing room, not from the rate
							// entry.
							activity.roomThree.setRoomId(activity.roomTwo.getRoomId());
							activity.roomThree.setRoomPrice(((RoomThree) list1
									.get(j)).getRoomPrice());
							activity.roomThree.setRoomName(activity.roomTwo.getRoomName());
							activity.roomThree.setStartTime(((RoomThree) list1
									.get(j)).getStartTime());
							activity.roomThree.setIsGuaranted(((RoomThree) list1
									.get(j)).getIsGuaranted());
							activity.roomThree.setAmount(((RoomThree) list1
									.get(j)).getAmount());
							activity.roomThree.setReachTime(((RoomThree) list1
									.get(j)).getReachTime());
							activity.roomThreeList.add(activity.roomThree);
						}

					}

					// The loading dialog is dismissed only if it is still showing, before the UI
					// is told to refresh.
					if (activity.roomDialog.isShowing())
						activity.roomDialog.dismiss();
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.noPrices = true;
					if (activity.roomDialog.isShowing())
						activity.roomDialog.dismiss();
					activity.handler.sendEmptyMessage(5);
				}
			}
		} catch (Throwable throwable) {
			// Any failure, including a missing status or a parse error, clears the room list,
			// closes the dialog and reports code 0.
			activity.roomThreeList = null;
			if (activity.roomDialog.isShowing())
				activity.roomDialog.dismiss();
			throwable.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
