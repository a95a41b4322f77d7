/*
 * Sends three kinds of multipart POST request: a collect/share record, an avatar image file and a
 * ticket order. Each uses a fresh HttpClient from newHttpClient, so requests follow the system
 * proxy settings. Each method builds its parts, executes the post, reads the whole response body
 * as a string and shuts down the client's connection manager. Failures are swallowed:
 * submitCollect returns null, uploadAvatar returns the exception message and submitOrder returns
 * an empty string.
 */
package cn.dralevik.loader;

import android.content.Context;

import cn.talrolor.state.AppPrefs;
import cn.dralevik.domain.Data;

import com.google.gson.Gson;

import java.io.File;
import java.net.ProxySelector;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class HttpUploader {
	/** 与 HttpURLConnection 一样按系统代理设置连接 */
	static HttpClient newHttpClient() {
		// ProxySelectorRoutePlanner routes each request through whatever
		// ProxySelector.getDefault() picks for the target URI, so a configured system proxy is
		// used instead of a direct connection.
		DefaultHttpClient client = new DefaultHttpClient();
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(),
				ProxySelector.getDefault()));
		return client;
	}

	public static Data submitCollect(String cstID, String content, String mediaPath, String mediaType, String spID,String uid) {
		HttpClient httpclient = newHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		HttpPost post = new HttpPost("http://android.tourapp.example/201304/json/collectShare.aspx");
		MultipartEntity reqEntity = new MultipartEntity();
		
		try {
			StringBody cstIdBody = new StringBody(cstID);
			// Only the content field is URL-encoded before sending, so it reaches the server in
			// encoded form while the other fields go exactly as given.
			StringBody contentBody = new StringBody(URLEncoder.encode(content));
			StringBody picUrlBody = new StringBody(mediaPath);
			StringBody ctIdBody = new StringBody(mediaType);
			StringBody detailIdBody = new StringBody(spID);
			StringBody uidBody = new StringBody(uid);
			
			reqEntity.addPart("cstId", cstIdBody);
			reqEntity.addPart("content", contentBody);
			reqEntity.addPart("picUrl", picUrlBody);
			reqEntity.addPart("ctId", ctIdBody);
			reqEntity.addPart("DetailId", detailIdBody);
			reqEntity.addPart("uid",uidBody);
			
			post.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(post);
			HttpEntity 	resEntity = response.getEntity();
			String jsonString = EntityUtils.toString(resEntity);
			
			httpclient.getConnectionManager().shutdown();
			
			Gson gson = new Gson();
			// Gson maps the JSON body straight onto Data. Malformed JSON throws and falls into the
			// catch, which yields null.
			return gson.fromJson(jsonString, Data.class);
			
		} catch (Exception ex) {
			// 出错时返回 null
		}
		return null;
	}
	
    public static String uploadAvatar(Context context, String path, String uid) {
    	File file = new File(path);
    	String mediapath = "";
    	HttpClient httpclient = newHttpClient();
    	httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
        HttpPost post = new HttpPost("http://single.tourapp.example/voice/updateUserFace.aspx");
        MultipartEntity reqEntity = new MultipartEntity();
        // The file is attached under the UserFace part with an image/jpg content type, whatever
        // the file's actual extension.
        FileBody bin = new FileBody(file, "image/jpg");
        try {
        	StringBody suid = new StringBody(uid);
    		reqEntity.addPart("uid", suid);
        	reqEntity.addPart("UserFace", bin);
            post.setEntity(reqEntity);
            HttpResponse response = httpclient.execute(post);
            HttpEntity resEntity = response.getEntity();
            mediapath = EntityUtils.toString(resEntity);
            mediapath = mediapath.trim();
            httpclient.getConnectionManager().shutdown();
            // 返回内容以 | 分隔，取第二段
            String[] info=mediapath.split("\\|");
            // Expects a response such as "1|/faces/a.jpg", which yields "/faces/a.jpg". A body
            // without a '|' has no second segment, so the index throws and the catch returns that
            // exception's message instead.
            mediapath = info[1];
        } catch (Exception ex) {
        	mediapath = ex.getMessage();
        }
        
        return mediapath;
    }
    
	public static String submitOrder(Context context, String Pid, String Onum, String TourTime, String GetTicketTypeId, String TicketTypeCont, String UserName, String UserPhone, String UIDCard, String OrderWayId) {
		HttpClient httpclient = newHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		HttpPost post = new HttpPost("http://piao.tourapp.example/serviceface/testOrderH.aspx");
		MultipartEntity reqEntity = new MultipartEntity();
		String jsonString = "";
		try {
			StringBody uid = null;
			// The UID part is the stored userid when the login flag equals "success", and the
			// literal "0" otherwise.
			if ("success".equals(AppPrefs.getValue("dengluflag")))
				uid = new StringBody(AppPrefs.getValue("userid"));
			else
				uid = new StringBody("0");
			StringBody pid = new StringBody(Pid);
			StringBody onum = new StringBody(Onum);
			StringBody tourtime = new StringBody(TourTime);
			StringBody tty = null;
			// TicketTypeCont depends on the ticket type id: "2" sends it as given, "3" URL-encodes
			// it, and any other id sends an empty string. A null id throws here, and the method
			// then returns "".
			if (GetTicketTypeId.equals("2"))
				tty = new StringBody(TicketTypeCont);
			else if (GetTicketTypeId.equals("3"))
				tty = new StringBody(URLEncoder.encode(TicketTypeCont));
			else
				tty = new StringBody("");
			StringBody ttyid = new StringBody(GetTicketTypeId);
			StringBody un = new StringBody(URLEncoder.encode(UserName));
			StringBody up = new StringBody(UserPhone);
			StringBody uidcard = new StringBody(UIDCard);
			// TName, TPhone and TID reuse the body objects built for UserName, UserPhone and
			// UIDCard, so each of those values is sent twice under two names, with the name still
			// URL-encoded.
			StringBody tname = un;
			StringBody tphone = up;
			StringBody tid = uidcard;

			StringBody owid = new StringBody(OrderWayId);
			 reqEntity.addPart("UID", uid);
			 reqEntity.addPart("Pid", pid);
			 reqEntity.addPart("ONum", onum);
			 reqEntity.addPart("TourTime", tourtime);
			 reqEntity.addPart("GetTicketTypeId", ttyid);
			 reqEntity.addPart("TicketTypeCont", tty);
			 reqEntity.addPart("UserName", un);
			 reqEntity.addPart("UserPhone", up);
			 reqEntity.addPart("UIDCard", uidcard);
			 reqEntity.addPart("TName", tname);
			 reqEntity.addPart("TPhone", tphone);
			 reqEntity.addPart("TID", tid);
			
			 reqEntity.addPart("OrderWayId", owid);
			
			post.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(post);
			HttpEntity resEntity = response.getEntity();
			jsonString = EntityUtils.toString(resEntity);
			httpclient.getConnectionManager().shutdown();

		} catch (Exception ex) {
			jsonString = "";
		}

		// Returns the raw response text unparsed, or an empty string if building, sending or
		// reading the request failed.
		return jsonString;
	}
}
