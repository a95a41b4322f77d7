/*
 * Keeps downloaded map tiles, scenic pictures, around images, big maps and tourist maps as files
 * under AppState.appDataDir, and returns null when the target file does not exist. In online mode
 * the loaders refresh over HTTP, writing when the file is missing or older than an expiry. Without
 * a mounted SD card, a missing file is written under AppState.cacheDir/temp instead. A response
 * whose final URL ends in NoMap.jpg is not written. Also holds a string replacement helper and
 * recursive directory deletion.
 */
package cn.dralevik.loader;

import cn.talrolor.state.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 游客图 
 */
public class MapCacheUtils {

	/**
	 * Writes into cachedFile when it is missing or older than mapCacheExpiry ms, and returns the
	 * file for the caller to check. A null connection or non-200 status returns cachedFile
	 * unchanged, while IOException from getResponseCode propagates.
	 */
	private static File refreshCachedFile(String address, File cachedFile, long mapCacheExpiry)throws IOException{
		HttpURLConnection conn = openConnection(address);
		File out =cachedFile;
		// getResponseCode follows same-protocol redirects, so getURL below gives the final
		// address.
		if(conn!=null && conn.getResponseCode() == 200){
			try {
					//获取重定向后的地址
					String rstUrl = conn.getURL().toString();
					// Takes the last path segment of the final URL; when it is NoMap.jpg, nothing
					// is written.
					String noMapStr = rstUrl.substring(rstUrl.lastIndexOf("/")+1);
					if ("NoMap.jpg".equals(noMapStr)) {
						return out;
					}
				    //文件不存在
				    if (!cachedFile.exists()) {
						if(!AppState.sdCardMounted){//没有挂载sd卡
							// The temp path is keyed on the redirected URL, not the requested one:
							// the first two characters of its hash form a folder, then the full
							// hash plus .tmp is the name.
							String path= AppState.cacheDir+"/temp/"+HashUtils.hash(rstUrl).substring(0, 2)+"/"+HashUtils.hash(rstUrl)+".tmp";
							out = new File(path);
							// An existing temp copy is kept as it is, whatever its age.
							if (out != null && !out.exists()) {
								out.getParentFile().mkdirs();
								writeResponse(out, conn);
							}
						}else{
							out.getParentFile().mkdirs();
							writeResponse(out,conn);	
						}
					}else{
						//过期了
						long time = System.currentTimeMillis()- cachedFile.lastModified();
						// Example: a file written 3 hours ago with a 2-hour expiry has time above
						// the limit and is overwritten; otherwise the connection is just closed.
						if (time > mapCacheExpiry) {//过期了
							//写入到sd卡
							writeResponse(out,conn);
						}
					}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed write deletes whatever out points to, which may be the older cached
				// copy.
				out.delete();
			} finally {
				conn.disconnect();
			}
		}
		return out;
		
	}
	
	/**
	 * Works like refreshCachedFile but catches IOException itself, and without an SD card it
	 * writes a missing file to cacheDir/temp plus suffixString rather than a hashed name.
	 */
	private static File refreshTempFile(String address, File cachedFile, long mapCacheExpiry,String suffixString) {
		File out = cachedFile;
		HttpURLConnection conn = openConnection(address);
		try {
			if(conn!=null){
				if(conn.getResponseCode() == 200){
					//获取重定向后的地址
					String rstUrl = conn.getURL().toString();
					String noMapStr = rstUrl.substring(rstUrl.lastIndexOf("/")+1);
					if ("NoMap.jpg".equals(noMapStr)) {
						return out;
					}
					
					try {
				    if (cachedFile.exists()) {
						//过期了
						long time = System.currentTimeMillis()- cachedFile.lastModified();
						if (time > mapCacheExpiry) {//过期了
							//写入到sd卡
							writeResponse(cachedFile,conn);
						}
					}else{//文件不存在
						
						if(!AppState.sdCardMounted){//没有挂载sd卡
							out = new File(AppState.cacheDir+"/temp/"+suffixString);
							if (out != null && !out.exists()) {
								out.getParentFile().mkdirs();
								writeResponse(out, conn);
							}
						}else{
							cachedFile.getParentFile().mkdirs();
							writeResponse(cachedFile,conn);	
						}
					}
					} catch (Exception e) {
						e.printStackTrace();
						// Deletes out, which is cachedFile unless the temp branch replaced it.
						out.delete();
					}
					
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		// Returned even after a failed download, so callers check existence again.
		return out;
	}
	
	/**
	 * The tile path is appDataDir plus a two-character hash-prefix folder and the full hash.
	 * Offline mode only checks that this file exists; online, refreshCachedFile may return a
	 * cacheDir temp file instead.
	 */
	public static File loadTileFile(boolean online, String url) throws IOException{
		File out = null;
		out = new File((AppState.appDataDir+"/"+HashUtils.hash(url).substring(0, 2)+"/"+HashUtils.hash(url)+".tmp"));	
		if (online) {
			out = refreshCachedFile(url,out,AppState.mapCacheExpiry);
			return out==null || !out.exists()?null:out;
		}else{
			 out = new File((AppState.appDataDir+"/"+HashUtils.hash(url).substring(0, 2)+"/"+HashUtils.hash(url)+".tmp"));
			 return out == null|| !out.exists()?null:out;
		}
	}
	/**
	 * The file name is spotName passed through CryptoUtil.encryptAes and toHexString, under
	 * Pic/folderName/subFolder; rstFolderName is the same relative path, reused under
	 * cacheDir/temp when no SD card is mounted.
	 */
	public static File loadPicFile(boolean online,String folderName,String picUrl,String spotName,String subFolder){
		spotName = CryptoUtil.toHexString(CryptoUtil.encryptAes(spotName,"0"));
		String rstFolderName = "Pic/"+folderName+"/"+subFolder +"/"+ spotName;
		File out = new File((AppState.appDataDir+"/Pic/"+folderName+"/"+subFolder+"/"+spotName));
		if(online){//自动更新
			out = refreshTempFile(picUrl,out,AppState.scenicCacheExpiry,rstFolderName);
			return out==null || !out.exists()?null:out;
		}else{
			return out ==null || !out.exists() ?null:out;
		}
	}
	
	//around 邻近图片
	public static File loadAroundFile(boolean online,String around,long mapCacheExpiry,String placeUrl) {
		File out = null;
		String aroundPath = "/around/"+around;
		out = new File((AppState.appDataDir+aroundPath));
		if(online){
			try {
				// openConnection only prepares the request; getResponseCode below contacts the
				// server, and for an existing file that is still fresh it is never called.
				HttpURLConnection conn = openConnection(placeUrl);
				if (out !=null && out.exists() ) {
					long time = System.currentTimeMillis() - out.lastModified();
					if (time >mapCacheExpiry && conn != null && conn.getResponseCode() == 200) {//过期了
						writeResponse(out,conn);
					}
					return out;
				}else if(!out.exists() || out ==null){
					if (conn != null) {
						if(conn.getResponseCode()==200){
							//获取重定向后的地址
							String rstUrl = conn.getURL().toString();
							String noMapStr = rstUrl.substring(rstUrl.lastIndexOf("/")+1);
							if (!"NoMap.jpg".equals(noMapStr)) {
						  if(AppState.sdCardMounted){//有sd卡
							    out.getParentFile().mkdirs();
							    writeResponse(out, conn);
						  }else{
							  out = new File(AppState.cacheDir+"/temp/"+aroundPath);
							  if (!out.exists()) {
								 out.getParentFile().mkdirs();
								  writeResponse(out, conn);
							  }
						  }
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	}
	// Also returns a file written under the temp folder above, or null when nothing exists.
	return out==null || !out.exists()?null:out;
	
}
	//写入对应文件夹
	private static void writeResponse(File out, HttpURLConnection conn) throws IOException{
		// Opening the output truncates any existing file before the body is read, and callers
		// delete it on failure. Streams close here, but disconnecting is left to the caller.
		FileOutputStream fos = new FileOutputStream(out);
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
        }
	}
	//景区大地图
	public static File loadBigPicFile(boolean online,String placeUrl) throws IOException {
		File out = null;
		// The last path segment of placeUrl becomes the file name, so two URLs that end in the
		// same name share one file.
		String fileName = placeUrl.substring(placeUrl.lastIndexOf("/")+1);
		out =  new File((AppState.appDataDir+"/"+"bigPic"+"/"+fileName));
		if(online){//自动更新
			out = refreshCachedFile(placeUrl,out,AppState.mapCacheExpiry);
		}
		return out==null || !out.exists()?null:out;
		}

	public static File loadTouristMap(boolean online,String scenicId) throws IOException{
		// The scenic id is encrypted and hex-encoded for the file name, while the request query
		// carries it unchanged.
		String encryptedId = CryptoUtil.toHexString(CryptoUtil.encryptAes(scenicId,"0"));
		File out = new File((AppState.appDataDir+"/MAP/"+encryptedId));
		String address = "http://android.maps.example/am/touristMap.aspx?scenicId="+scenicId;

		if(online){//自动更新
			out = refreshCachedFile(address,out,AppState.mapCacheExpiry);
		}
		return out==null || !out.exists()?null:out;
	}
	
	/**
	 * Replaces every occurrence of src with des by stepping through indexOf matches and copying
	 * the gaps between them. Example: replaceAll("a-b-c", "-", "+") appends "a+", then "b+", then
	 * "c", giving "a+b+c". line is returned unchanged when src is absent, null stays null, and an
	 * empty src inserts des once at the front.
	 */
	public static String replaceAll(String line, String src, String des) {
		char textCharacters[] = null;
        char[] replacementCharacters = null;
        if (line == null)
            line = null;
        else {
            int k = line.indexOf(src, 0);
            if (k >= 0) {
                textCharacters = line.toCharArray();
                int j = src.length();
                replacementCharacters = des.toCharArray();
                StringBuffer strBuff = new StringBuffer(
                    textCharacters.length);
                strBuff.append(textCharacters, 0, k).append(replacementCharacters);
                int k1 = k + j;
                for (k = line.indexOf(src, k1); k > 0; k = line
						.indexOf(src, k1)) {
                    strBuff.append(textCharacters, k1, k - k1).append(
                        replacementCharacters);
                    k1 = k + j;
                }

                strBuff.append(textCharacters, k1, textCharacters.length - k1);
                line = strBuff.toString();
            }
        }
        return line;
	}
	
	/**
	 * Empties the directory tree first and then removes the path itself, because File.delete only
	 * removes empty directories; exceptions are printed, not thrown.
	 */
	public static void deleteFile(String path) {
    	try {
    		MapCacheUtils.deleteDirContents(path);
    		File file = new File(path);
    		file.delete();
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
	//删除文件夹下的文件内容
	public static boolean deleteDirContents(String fromFile) {
		// Returns true only when at least one subdirectory was found, not whether each delete
		// succeeded; plain files are removed without affecting the result.
		boolean deletedSubDir = false;
		File f = new File(fromFile);
		if (f.exists() && f.isDirectory()) {// 若文件存在且是目录类型 
			String[] files = f.list();// 列出对应列表
			for (int i = 0; i < files.length; i++) {
				File f1 ;
				// Avoids a doubled separator when building child paths; the recursive calls below
				// join with "/" instead.
				if(fromFile.endsWith(File.separator)){
					f1= new File(fromFile+files[i]);	
				}else{
					f1= new File(fromFile+File.separator+files[i]);	
				}
				if (f1.isFile()) {// 如果是文件，删除
					f1.delete();
				}
				if (f1.isDirectory()) {// 如果是目录，则递归删除
					// The recursive call empties the subdirectory, then deleteFile removes it,
					// emptying it once more first.
					deleteDirContents(fromFile+"/"+files[i]);// 递归---转换为较小的问题，即删下一级目录 
					deleteFile(fromFile+"/"+files[i]);
					deletedSubDir = true;// 删除过子目录时返回true
                }
			}
		}
		return deletedSubDir;
	}
	//打开资源
	public static HttpURLConnection openConnection(String path){
	   // Builds a GET request with 8-second connect and read timeouts but does not contact the
	   // server; returns null when the URL is malformed or setup fails.
	   HttpURLConnection conn = null;
	     try {
	    	      URL url = new URL(path);
			      conn = (HttpURLConnection) url.openConnection();
            //设置超时间为8秒
			      conn.setRequestMethod("GET");
			      conn.setConnectTimeout(8000);
			      //设置读取超时 8秒
			      conn.setReadTimeout(8000);
	    	
	    } catch (Exception e) {
			e.printStackTrace();
			conn = null;
		}
		return conn;
	}
	
}
