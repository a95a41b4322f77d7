package cn.dralevik.act.jinqutechan;

import cn.dralevik.act.voice.SActiveActivity;

/**
 * 景区特产: 与民俗文化、游记攻略同样的文章列表 (cid 16)
 */
public class STeChanActivity extends SActiveActivity {
}
