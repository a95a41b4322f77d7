/*
 * Loads images through a local file cache and a soft-reference memory cache, handing results to a
 * DrawableCallback. loadImage returns a drawable from memory when present. Otherwise it starts
 * FileImageTask on a new thread, which calls downloadFile, decodes the file, caches the drawable
 * and posts it through FileImageHandler. downloadFile keeps one file per URL and records each
 * download time in AppState.imageTimeStore, which DownloadUtils.isExpired compares against the
 * shared expireMillis field.
 */
package cn.dralevik.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.talrolor.state.AppState;
import cn.dralevik.callback.DrawableCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 从Url获取图片文件以流的形式传给在BitmapFactory解析
 */
public class FileImageLoader {
    Map<String,SoftReference<Drawable>> cache = Collections.synchronizedMap(new HashMap<String,SoftReference<Drawable>>());
    /**
     * Set by each loadImage call and read later by background downloads, so a pending task uses
     * whichever value was set most recently.
     */
    long expireMillis;
    public Drawable loadImage(final String imageUrl, final ImageView imageView, final DrawableCallback callback, long expireMillis) {
    	this.expireMillis = expireMillis;
    	 System.out.println("imageUrl-----------1---------"+imageUrl);
        if (cache.containsKey(imageUrl)) {
            SoftReference<Drawable> reference = cache.get(imageUrl);
            Drawable drawable = reference.get();
            if (drawable != null) {
            	System.out.println("--------------------");
                return drawable;
            }
        }
        Handler handler = new FileImageHandler(this,callback,imageView,imageUrl);
        new Thread(new FileImageTask(this, imageUrl, handler)).start();
        // null tells the caller that the drawable will arrive later through the callback.
        return null;
    }
    //获取图片文件以流的形式传给在BitmapFactory解析
    protected File downloadFile(String urlString) {
        // The full URL string is appended to the picture folder path, so its slash-separated parts
        // become nested folders.
        File file = new File(AppState.appDataDir +"/ticket/picture/"+ urlString);
        file.getParentFile().mkdirs();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //图片不存在
        if(!file.isFile()) {
        	// First download re-encodes the image as JPEG before saving, unlike the two refresh
        	// branches below, which store the raw response bytes.
        	try {
        		//创建文件
				file.createNewFile();
				HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(8000);
				conn.setReadTimeout(8000);
				if (conn.getResponseCode() == 200) {
					// If the body cannot be decoded, bitmap is null, the compress call throws and
					// the catch below removes the empty file.
					Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream(),null,null);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					int quality = 100;
					// The first pass repeats quality 100, then 90, 80 and so on; the loop ends
					// once length/1024 is 20 or less (under 21504 bytes) or after the pass at
					// quality 0.
					while (baos.toByteArray().length / 1024 > 20 && quality >= 0) { // 循环判断如果压缩后图片是否大于20kb,大于继续压缩        
						baos.reset(); // 重置baos即清空baos
						//第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
		                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中      
		                quality -= 10;// 每次都减少10
					}  
					InputStream is = new ByteArrayInputStream(baos.toByteArray()); 
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					while((len = is.read(buffer)) != -1){
						fos.write(buffer, 0, len);
					}
					fos.close();
					is.close();
					//重置保存时间并保存到配置文件
					AppState.imageTimeStore.save(urlString, format.format(new Date()));
				} else {
					// A non-200 status leaves the empty file just created and returns null; the
					// next call then takes the zero-length branch.
					file = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				file = null;
			}
        }else if(file.length() == 0){
        	// A zero-length file is what an unfinished earlier attempt leaves behind; it is
        	// fetched again and stored as received.
        	try {
        		//创建文件
				file.createNewFile();
				HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(8000);
				conn.setReadTimeout(8000);
				if (conn.getResponseCode() == 200) {
					FileOutputStream fos = new FileOutputStream(file);
					InputStream is = conn.getInputStream();
					byte[] buffer = new byte[1024];
					int len = 0;
					while((len = is.read(buffer)) != -1){
						fos.write(buffer, 0, len);
					}
					fos.close();
					is.close();
					//重置保存时间并保存到配置文件
					AppState.imageTimeStore.save(urlString, format.format(new Date()));
				} else {
					file = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				file = null;
			}
        } else {
        	//图片过期 强制重新下载
        	if (DownloadUtils.isExpired(urlString , expireMillis)) {
        		// Expired files are overwritten with the raw response; when no time is stored,
        		// isExpired reports expired, so those files are refetched too.
        		try {
        		//创建文件
				file.createNewFile();
				HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(8000);
				conn.setReadTimeout(8000);
				if (conn.getResponseCode() == 200) {
					FileOutputStream fos = new FileOutputStream(file);
					InputStream is = conn.getInputStream();
					byte[] buffer = new byte[1024];
					int len = 0;
					while((len = is.read(buffer)) != -1){
						fos.write(buffer, 0, len);
					}
					fos.close();
					is.close();
					//重置保存时间并保存到配置文件
					AppState.imageTimeStore.save(urlString, format.format(new Date()));
				} else {
					file = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				file = null;
			}
        	}
        }
        // null means there is no usable file; a non-null result may be a file kept without a new
        // download.
        return file;
    }
}
