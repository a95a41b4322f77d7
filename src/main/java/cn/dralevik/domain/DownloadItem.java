/*
 * Recommended-app record with six string fields. It has no setters and no constructor, so the
 * fields are filled by reflection and read through the getters.
 */
package cn.dralevik.domain;

/**
 * 推荐应用（由Gson按json字段名填充）
 */
public class DownloadItem {
	private String name;	// 应用名称
	private String size;	// 安装包大小
	private String downloadCount;	// 下载人数
	private String iconUrl;	// 图标地址
	private String url;	// apk下载地址
	private String fileName;	// 保存的apk文件名

	public String getName() {
		return name;
	}
	public String getSize() {
		return size;
	}
	public String getDownloadCount() {
		return downloadCount;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public String getUrl() {
		return url;
	}
	public String getFileName() {
		return fileName;
	}
}
