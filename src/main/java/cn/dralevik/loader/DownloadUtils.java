/*
 * Static helpers that fetch HTTP resources into files or byte arrays and check whether a cached
 * image has aged past a limit. Both download methods pick the same folder: an APK folder under
 * AppState.appDataDir when external storage reports MEDIA_MOUNTED, otherwise one under
 * AppState.cacheDir's temp folder. They then stream the body to the named file on a 200 response.
 * isExpired reads the save time that FileImageLoader writes to AppState.imageTimeStore.
 */
package cn.dralevik.loader;

import android.os.Environment;

import cn.talrolor.state.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadUtils {
    /**
     * Returns the filename on HTTP 200 and an empty string for any other status; connection and
     * I/O failures propagate as IOException.
     */
    public static String downloadApk(String urlString,String filename) throws IOException {
       File file = null;
	   	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//查看是否有
		    	File sdcardDir = new File(AppState.appDataDir+"/APK/");
		    	sdcardDir.mkdirs();
		        file = new File(sdcardDir, filename);
	    	}else{
	    		  File sdcardDir = new File(AppState.cacheDir+"/temp/"+"/APK/");
	    		  sdcardDir.mkdirs();
			      file = new File(sdcardDir, filename);
	    	}
       URL url = new URL(urlString);
       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
       //设置超时间为30秒
       conn.setRequestMethod("GET");
       conn.setConnectTimeout(30 * 1000);
      
       if (conn.getResponseCode() == 200) {
           // The file is opened only after a 200, so other statuses leave any earlier file with
           // that name untouched.
           FileOutputStream fos = new FileOutputStream(file);
           InputStream is = conn.getInputStream();
           byte[] buffer = new byte[1024];
           int len = 0;
           try {
           while((len = is.read(buffer)) != -1){
               fos.write(buffer, 0, len);
           }
           } finally {
           fos.close();
           is.close();
           conn.disconnect();
           }
       } else {
          filename = "";
       }
       return filename;
   }
    /**
     * 图片是否过期
     * @return 过期true 否则false
     */
    public static boolean isExpired(String imageURL, long expireMillis) {
        // Stays true unless the comparison completes, so a missing or unparsable stored time
        // counts as expired.
        boolean result = true;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String timeString = AppState.imageTimeStore.getValue(imageURL);
            Date sourceTime = format.parse(timeString);
            // The current time is formatted and reparsed so both dates are cut to whole seconds
            // like the stored string. Example: stored 10:00:00 and now 10:00:05.700 becomes
            // 10:00:05, so diff is 5000; with expireMillis 3000 the image is expired.
            Date currentTime = format.parse(format.format(new Date()));
            long diff = currentTime.getTime() - sourceTime.getTime();
            if (diff > expireMillis) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
        }
        return result;
    }
    //将InputStream转换成byte数组
    public static byte[] readStream(InputStream inputStream) throws IOException {
        // Copies the stream in 1 KB chunks until end of stream, then closes the input stream as
        // well, so callers must not reuse it.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }
    /**
     *
     * @param urlString 下载地址
     * @param filename　ｆｉｌｅ名字
     */
    public static File downloadToFile(String urlString,String filename) throws IOException {
       // Same download as downloadApk, but it returns the written File on 200 and null for any
       // other status.
       File file = null;
	   	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//查看是否有
		    	File sdcardDir = new File(AppState.appDataDir+"/APK/");
		    	sdcardDir.mkdirs();
		        file = new File(sdcardDir, filename);
	    	}else{
	    		  File sdcardDir = new File(AppState.cacheDir+"/temp/"+"/APK/");
	    		  sdcardDir.mkdirs();
			      file = new File(sdcardDir, filename);
	    	}
       URL url = new URL(urlString);
       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
       //设置超时间为30秒
       conn.setRequestMethod("GET");
       conn.setConnectTimeout(30 * 1000);
      
       if (conn.getResponseCode() == 200) {
           FileOutputStream fos = new FileOutputStream(file);
           InputStream is = conn.getInputStream();
           byte[] buffer = new byte[1024];
           int len = 0;
           try {
           while((len = is.read(buffer)) != -1){
               fos.write(buffer, 0, len);
           }
           } finally {
           fos.close();
           is.close();
           conn.disconnect();
           }
       }else{
    	   return null;
       }
       return file;
   }
}
