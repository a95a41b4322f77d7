/* Part of the back-end stand-in (see TourServer): the user centre's accounts (login, avatar, password, registering by text message, finding a password). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CentreRoutes {

	/** The accounts by phone number: users.json's, then those registered while the server runs. */
	static final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();
	/** Uploaded avatars by user id. */
	static final Map<String, byte[]> faces = new ConcurrentHashMap<String, byte[]>();
	/** The last code sent by text message to each phone. */
	static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	static final Random random = new Random();

	/** What a login answers besides returnNo (all required by the app's parser). */
	static final String[] PROFILE = { "uid", "username", "email", "usersex", "usernick", "userphone", "trueName",
			"IDNumber", "AgeGroup", "isCheckPhone", "isCheckEmail" };

	static void register() throws IOException {
		for (JsonElement user : TourServer.readJson("users.json").getAsJsonArray()) {
			users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
		}
		TourServer.route("/voice/userLogin.aspx", CentreRoutes::login);
		TourServer.route("/201304/json/userLogin.aspx", CentreRoutes::login);
		TourServer.route("/voice/getUserFace.aspx", CentreRoutes::face);
		TourServer.route("/voice/updateUserFace.aspx", CentreRoutes::uploadFace);
		TourServer.route("/voice/updatePwd.aspx", CentreRoutes::changePassword);
		TourServer.route("/voice/sendUserCode.aspx", CentreRoutes::sendCode);
		TourServer.route("/voice/userRegion.aspx", CentreRoutes::region);
		TourServer.route("/usercenter/findpwd/Default.aspx", CentreRoutes::findPassword);
	}

	/** The code that the last text message to this phone carried, as its owner reads it. */
	public static String lastCode(String phone) {
		return codes.get(phone);
	}

	static JsonObject byUid(String uid) {
		for (JsonObject user : users.values()) {
			if (user.get("uid").getAsString().equals(uid)) {
				return user;
			}
		}
		return null;
	}

	/** A telephone service is not rebuilt: the code is kept and printed. */
	static String text(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[短信 " + phone + "] 您的短信密码是 " + code);
		return code;
	}

	static JsonObject status(String returnNo, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("returnNo", returnNo);
		answer.addProperty("msg", msg);
		return answer;
	}

	static void login(TourServer.Call call) throws IOException {
		JsonObject user = users.get(String.valueOf(call.param("userName")));
		if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
			call.json(status("1", "用户名或密码错误").toString());
			return;
		}
		JsonObject answer = status("0", "登录成功");
		for (String key : PROFILE) {
			answer.addProperty(key, user.has(key) ? user.get(key).getAsString() : "");
		}
		answer.addProperty("userface", "http://api.travel.example/voice/getUserFace.aspx?uid=" + user.get("uid").getAsString());
		answer.addProperty("lastlogintime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		answer.addProperty("UserToken", UUID.randomUUID().toString());
		call.json(answer.toString());
	}

	/** The user's avatar, or a placeholder while none was uploaded. */
	static void face(TourServer.Call call) throws IOException {
		byte[] face = faces.get(String.valueOf(call.param("uid")));
		call.send(200, "image/png", face != null ? face : Placeholder.png(80, 80, "face " + call.param("uid")));
	}

	static void uploadFace(TourServer.Call call) throws IOException {
		byte[] face = call.files.get("UserFace");
		if (byUid(call.param("uid")) == null || face == null || face.length == 0) {
			call.text("1|头像上传失败");
		} else {
			faces.put(call.param("uid"), face);
			call.text("0|头像上传成功");
		}
	}

	static void changePassword(TourServer.Call call) throws IOException {
		JsonObject user = byUid(call.param("uid"));
		String msg;
		if (user == null) {
			msg = "用户不存在";
		} else if (!user.get("password").getAsString().equals(call.param("opwd"))) {
			msg = "旧密码错误";
		} else if (!String.valueOf(call.param("pwd0")).equals(call.param("pwd1"))) {
			msg = "两次输入的新密码不一致";
		} else {
			user.addProperty("password", call.param("pwd0"));
			msg = "修改密码成功";
		}
		call.xml("<result><msg>" + msg + "</msg></result>");
	}

	static void sendCode(TourServer.Call call) throws IOException {
		String phone = String.valueOf(call.param("phone"));
		if (users.containsKey(phone)) {
			call.json(status("2", "该手机号码已注册").toString());
		} else {
			text(phone);
			call.json(status("0", "短信密码已发送").toString());
		}
	}

	/** Registers the phone with the code it was sent, which becomes the password. */
	static void region(TourServer.Call call) throws IOException {
		String phone = String.valueOf(call.param("phone"));
		if (users.containsKey(phone)) {
			call.json(status("2", "该手机号码已注册").toString());
		} else if (codes.containsKey(phone) && codes.get(phone).equals(call.param("pwd"))) {
			JsonObject user = new JsonObject();
			user.addProperty("uid", String.valueOf(1001 + users.size()));
			user.addProperty("username", phone);
			user.addProperty("userphone", phone);
			user.addProperty("usernick", phone);
			user.addProperty("password", call.param("pwd"));
			user.addProperty("isCheckPhone", "1");
			users.put(phone, user);
			call.json(status("0", "注册成功").toString());
		} else {
			call.json(status("1", "短信密码错误").toString());
		}
	}

	/** The find-password page of a user: it sends a new password to the user's phone. */
	static void findPassword(TourServer.Call call) throws IOException {
		String name = call.param("name");
		JsonObject user = users.get(String.valueOf(name));
		String body;
		if (user == null) {
			body = "<p>没有用户 " + name + "</p>";
		} else if (call.param("send") != null) {
			user.addProperty("password", text(name));
			body = "<p>新密码已通过短信发送到 " + name + "，请用新密码登录。</p>";
		} else {
			body = "<form><p>用户：" + name + "</p><input type=\"hidden\" name=\"name\" value=\"" + name
					+ "\"><input type=\"submit\" name=\"send\" value=\"发送新密码到手机\"></form>";
		}
		call.html("<html><head><meta charset=\"utf-8\"><title>找回密码</title></head><body><h1>找回密码</h1>" + body
				+ "</body></html>");
	}
}
