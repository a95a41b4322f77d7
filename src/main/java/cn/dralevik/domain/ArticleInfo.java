package cn.dralevik.domain;

public class ArticleInfo {
    private String name;
    private String title;     // 标签或标题
    private String content;   // 描述文字
    private String extra;
    
    public String getContent() {
		return content;
	}

    public void setExtra(String extra) {
		this.extra = extra;
	}


    public String getName() {
        return name;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }
}
