/*
 * Turns JSON responses from the tour service into domain objects. Most methods take an
 * InputStream, read it fully through ScenicRepository.readBytes and decode it with the platform
 * default charset into a JSONObject. They then copy named fields onto new beans, while two methods
 * instead fetch a URL through HttpUtil.fetchText and let Gson map the text. Required keys are read
 * with getString or getJSONArray, so a missing key throws JSONException to the caller, and each
 * array element is cast to JSONObject. Several methods return null rather than an empty list when
 * the status flag does not match.
 */
package cn.dralevik.loader;

import cn.dralevik.domain.ArticleInfo;
import cn.dralevik.domain.BoundedItem;
import cn.dralevik.domain.ContactInfo;
import cn.dralevik.domain.KeyValue;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.domain.PlaceInfo;
import cn.dralevik.domain.ProductItem;
import cn.dralevik.domain.ReviewAuthor;
import cn.dralevik.domain.SceneDataBean;
import cn.dralevik.domain.ScenicDetail;
import cn.dralevik.domain.Theme;
import cn.dralevik.domain.ThemeDataBean;
import cn.dralevik.domain.ThemeListJsonData;
import cn.dralevik.domain.UserProfile;
import cn.dralevik.domain.ticketis;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiParser {
	
	/**
	 * 解析 ArticleInfo 列表
	 */
	public static List<ArticleInfo> parsePicList(InputStream in)
			throws JSONException {
		List<ArticleInfo> list = new ArrayList<ArticleInfo>();
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		// totalCount is read once from the envelope and copied onto every item, so callers can
		// read the total from any element.
		String totalCount = doc.getString("totalCount");
		JSONArray items = doc.getJSONArray("result");
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = (JSONObject) items.opt(i);
			ArticleInfo item = new ArticleInfo();
			item.setTotalCount(totalCount);
			item.setId(obj.getString("id"));
			item.setName(obj.getString("name"));
			item.setUrl(obj.getString("url"));
			list.add(item);
		}
		return list;
	}
	
	public static List<Theme> parseThemeList(String url)
			throws IOException {
		String json = HttpUtil.fetchText(url);
		Gson gson = new Gson();
		ThemeListJsonData rs = gson.fromJson(json,ThemeListJsonData.class);
		// Gson yields null for an empty body. That case, or any status other than "0", makes the
		// method return null instead of the theme list.
		if(rs==null || !"0".equalsIgnoreCase(rs.getStatus())){
			return null;
		}
		return rs.getResult();
	}
	public static ticketis parseTicketInfo(String url)
			throws IOException {
		String json = HttpUtil.fetchText(url);
		Gson gson = new Gson();
		ticketis rs = gson.fromJson(json,ticketis.class);
		
		// When status is "0" the whole parsed object is returned, not just a result field;
		// otherwise the method returns null.
		if(rs==null || !"0".equalsIgnoreCase(rs.getStatus())){
			return null;
		}
	
		return rs;
	}
	public static List<BoundedItem> parseSpotPoints(InputStream in)
			throws JSONException {
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		JSONArray items = doc.getJSONArray("result");
		List<BoundedItem> list = new ArrayList<BoundedItem>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = (JSONObject) items.opt(i);
			BoundedItem item = new BoundedItem();
			// Fields are stored in this mapping: spId into title, spName into subtitle, path into
			// code and asc into imageUrl.
			item.setTitle(obj.getString("spId"));
			item.setSubtitle(obj.getString("spName"));
			item.setCode(obj.getString("path"));
			item.setImageUrl(obj.getString("asc"));
			String x=obj.getString("XCoord");
			String y=obj.getString("YCoord");
			// 只保留有坐标的点
			if (!obj.isNull("XCoord") && !"".equals(x) && !obj.isNull("YCoord") && !"".equals(y)) {
				item.setLeft(Float.valueOf(x));
				item.setTop(Float.valueOf(y));
				list.add(item);
			}
		}
		return list;
	}
	
	public static List<ProductItem> parseSpotSummaries(InputStream in)
			throws JSONException {
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		List<ProductItem> list = null;
		// The flag must be exactly "True", case-sensitive. Any other value returns null, while a
		// matching flag with an empty result array returns an empty list.
		if ("True".equals(doc.getString("returnData"))) {
			JSONArray items = doc.getJSONArray("result");

			list = new ArrayList<ProductItem>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = (JSONObject) items.opt(i);
				ProductItem item = new ProductItem();
				item.setSpotId(obj.getString("spId"));
				item.setSpotName(obj.getString("spName"));
				item.setImageUrl(obj.getString("imageUrl"));
				item.setTitle(obj.getString("Title"));
				item.setAddress(obj.getString("Address"));
				item.setTel(obj.getString("Tel"));
				item.setCategory(obj.getString("CId"));
				item.setLon(obj.getString("lon"));
				item.setLat(obj.getString("lat"));
				list.add(item);
			}
		}
		return list;
	}
	
	public static List<PlaceInfo> parseMapMarkers(InputStream in)
			throws JSONException {
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		List<PlaceInfo> list = null;
		if ("True".equals(doc.getString("returnData"))) {
			JSONArray items = doc.getJSONArray("result");

			list = new ArrayList<PlaceInfo>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = (JSONObject) items.opt(i);
				PlaceInfo item = new PlaceInfo();
				// Fields are stored in this mapping: MCId into title, spId into address, spName
				// into spotName and Title into tag.
				item.setTitle(obj.getString("MCId"));
				item.setAddress(obj.getString("spId"));
				item.setSpotName(obj.getString("spName"));
				item.setImageUrl(obj.getString("imageUrl"));
				item.setTag(obj.getString("Title"));
				// XCoord is stored as latitude and YCoord as longitude. Each is converted with
				// Float.valueOf, which throws on empty or non-numeric text.
				item.setLatitude(Float.valueOf(obj.getString("XCoord")));
				item.setLongitude(Float.valueOf(obj.getString("YCoord")));
				item.setCode(obj.getString("CId"));
				list.add(item);
			}
		}
		return list;
	}
	
	public static List<KeyValue> parseTourLines(InputStream in)
			throws JSONException {
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		JSONArray items = doc.getJSONArray("result");
		List<KeyValue> list = new ArrayList<KeyValue>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject obj = (JSONObject) items.opt(i);
			KeyValue item = new KeyValue();
			// Each line becomes a key/value pair, with TLId as the key and TouristLine as the
			// display value.
			item.setKey(obj.getString("TLId"));
			item.setValue(obj.getString("TouristLine"));
			list.add(item);
		}
		return list;
	}
	
	public static ThemeDataBean parseReturnStatus(InputStream in)
			throws JSONException {
		ThemeDataBean rs = null;
		JSONObject obj = new JSONObject(new String(ScenicRepository.readBytes(in)));
		String str=obj.getString("returnNo");
		// The bean always carries returnNo. msg is read only when returnNo is "0", and a missing
		// msg key then throws; both values are also printed to standard output.
		if(str!=null){
			rs=new ThemeDataBean();
			rs.setReturnNo(str);
			System.out.println("result--------------"+str);
			if("0".equals(str)){
			rs.setMsg(obj.getString("msg"));
			System.out.println("--------------"+obj.getString("msg"));
			}
		}
		return rs;
	}
	
	public static SceneDataBean parseMsgStatus(InputStream in)
			throws JSONException {
		SceneDataBean rs = null;
		JSONObject obj = new JSONObject(new String(ScenicRepository.readBytes(in)));
		String str=obj.getString("returnNo");
		if(str!=null){
			rs=new SceneDataBean();
			rs.setReturnNo(str);
			// Uses the same envelope as parseReturnStatus but prints nothing: msg is copied only
			// when returnNo is "0".
			if("0".equals(str))
			rs.setMsg(obj.getString("msg"));
		}
		return rs;
	}
	
	public static UserProfile parseUserProfile(InputStream in)
			throws JSONException {
		UserProfile rs = null;
		JSONObject obj = new JSONObject(new String(ScenicRepository.readBytes(in)));
		String str=obj.getString("returnNo");
		if(str!=null){
			rs=new UserProfile();
			rs.setReturnNo(str);
			// optString gives an empty string when msg is missing, so the message is kept even for
			// failure codes.
			rs.setMsg(obj.optString("msg"));
			// On success every profile field is read with getString. One missing key therefore
			// throws JSONException and the partly filled profile is lost.
			if("0".equals(str)){
			str=obj.getString("uid");
			if(str!=null)rs.setUserId(str);
			str=obj.getString("username");
			if(str!=null)rs.setUserName(str);
			str=obj.getString("email");
			if(str!=null)rs.setEmail(str);
			str=obj.getString("userface");
			if(str!=null)rs.setUserFace(str);
			str=obj.getString("lastlogintime");
			if(str!=null)rs.setLastLoginTime(str);
			str=obj.getString("UserToken");
			if(str!=null)rs.setUserToken(str);
			str=obj.getString("usersex");
			if(str!=null)rs.setUserSex(str);
			str=obj.getString("usernick");
			if(str!=null)rs.setUserNick(str);
			str=obj.getString("userphone");
			if(str!=null)rs.setUserPhone(str);
			str=obj.getString("trueName");
			if(str!=null)rs.setTrueName(str);
			str=obj.getString("IDNumber");
			if(str!=null)rs.setIdNumber(str);
			str=obj.getString("AgeGroup");
			if(str!=null)rs.setAgeGroup(str);
			str=obj.getString("isCheckPhone");
			if(str!=null)rs.setIsCheckPhone(str);
			str=obj.getString("isCheckEmail");
			if(str!=null)rs.setIsCheckEmail(str);
			}
		}
		return rs;
	}
	
	public static ScenicDetail parseSceneryDetail(InputStream in)
			throws JSONException {
		ScenicDetail item = null;
		JSONObject obj = new JSONObject(new String(ScenicRepository.readBytes(in)));
		// Only a status of exactly "success" produces a ScenicDetail; any other status returns
		// null without reading further fields.
		if ("success".equals(obj.getString("status"))) {
			item = new ScenicDetail();
			item.setScenicId(obj.getInt("scId"));
			item.setName(obj.getString("scName"));
			item.setPicUrl(obj.getString("picUrl"));
			item.setLevel(obj.getString("level"));
			item.setScenicType(obj.getString("scType"));
			item.setSeason(obj.getString("season"));
			item.setIntro(obj.getString("scMes"));
			item.setAreaId(obj.getString("AreaId"));
			item.setArea(obj.getString("Area"));
			item.setProvinceId(obj.getString("ProvinceId"));
			item.setProvince(obj.getString("Province"));
			item.setCityId(obj.getString("CityId"));
			item.setCity(obj.getString("City"));
			item.setCountryId(obj.getString("CountryId"));
			item.setCountry(obj.getString("Country"));
			item.setAvgStarLevel(obj.getString("avgStarLeve"));
			item.setLon(obj.getString("lon"));
			item.setLat(obj.getString("lat"));
			item.setMessageCount(obj.getString("mCount"));
			// IsVoice and IsPiao become booleans: "true" in any letter case sets the flag, and any
			// other text, such as "1", clears it.
			if ("true".equalsIgnoreCase(obj.getString("IsVoice"))) {
				item.setHasVoice(true);
			} else {
				item.setHasVoice(false);
			}
			if ("true".equalsIgnoreCase(obj.getString("IsPiao"))) {
				item.setHasTicket(true);
			} else {
				item.setHasTicket(false);
			}
			item.setListenCount(obj.getString("lsCountStr"));
			JSONArray commentArray = obj.getJSONArray("scCList");
			// Comments are attached only when scCList has entries. For an empty list setComments
			// is never called.
			if(commentArray!=null && commentArray.length()>0){
				List<ReviewAuthor> comments = new ArrayList<ReviewAuthor>();
				for (int j = 0; j < commentArray.length(); j++) {
					JSONObject commentJson = (JSONObject) commentArray.opt(j);
					ReviewAuthor comment = new ReviewAuthor();
					comment.setUid(commentJson.getString("uid"));
					comment.setUserName(commentJson.getString("userName"));
					comment.setTime(commentJson.getString("time"));
					comment.setStarLeve(commentJson.getString("StarLeve"));
					comment.setContent(commentJson.getString("content"));
					comment.setUserPic(commentJson.getString("userPic"));
					comments.add(comment);
				}
				item.setComments(comments);
			}
		}
		return item;
	}

	public static List<ContactInfo> parseNewsList(InputStream in)
			throws JSONException {
		List<ContactInfo> list = null;
		JSONObject obj = new JSONObject(new String(ScenicRepository.readBytes(in)));
		// Items are built only when returnNo is "0" and result is non-empty; otherwise the method
		// returns null.
		if ("0".equals(obj.getString("returnNo"))) {
			String str = obj.getString("ReadCount");
			JSONArray items = obj.getJSONArray("result");
			if(items!=null && items.length()>0){
				list = new ArrayList<ContactInfo>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject group = (JSONObject) items.opt(i);
					ContactInfo item = new ContactInfo();
					String nid = group.getString("id");
					item.setId(nid);
					item.setName(group.getString("name"));
					item.setTime(group.getString("time"));
					item.setImage(group.getString("image"));
					// The envelope's ReadCount is shared by every item and the page count is fixed
					// at "1". The link is the news endpoint with nid appended as a query
					// parameter, so id 42 gives a link ending in nid=42.
					item.setReadCount(str);
					item.setPageCount("1");
					item.setLink("http://android.tourapp.example/201304/json/getNewsNid.aspx?nid=" + nid);
					list.add(item);
				}
			}
		}
		return list;
	}

	public static List<OptionItem> parseSpotList(InputStream in)
			throws JSONException {
		JSONObject doc = new JSONObject(new String(ScenicRepository.readBytes(in)));
		JSONArray items = doc.getJSONArray("result");
		List<OptionItem> list = null;
		// An empty result array yields null rather than an empty list, unlike parseTourLines and
		// parseSpotPoints.
		if(items!=null && items.length()>0){
			list = new ArrayList<OptionItem>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = (JSONObject) items.opt(i);
				OptionItem item = new OptionItem();
				// spId maps to code, spName to label and path to value.
				item.setCode(obj.getString("spId"));
				item.setLabel(obj.getString("spName"));
				item.setValue(obj.getString("path"));
				list.add(item);
			}
		}
		return list;
	}
	
}
