/*
 * Reads a configuration XML stream with a pull parser and copies the text of each recognised
 * element into AppPrefs. The key is the element name itself. Elements with other names are passed
 * over, and a repeated tag overwrites the earlier value. The stream is closed in a finally block
 * whether parsing succeeds or throws, and a null stream returns at once without touching
 * preferences.
 */
package cn.dralevik.loader;

import android.util.Xml;

import cn.talrolor.state.AppPrefs;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {
    /**
	 * 解析xml文件，获取地址信息并保存
	 * @param in
	 * @throws IOException 
	 * @throws XmlPullParserException 
	 */
	
	public static void parseConfigXml(InputStream in) throws IOException, XmlPullParserException {
		if (in == null)return;
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例  
		try {
	    parser.setInput(in, "utf-8");               //设置输入流 并指明编码方式 
	    int eventType = parser.getEventType(); 
	    // The loop runs until END_DOCUMENT. Only START_TAG events are inspected; every other event
	    // just advances the parser.
	    while (eventType != XmlPullParser.END_DOCUMENT) {
	    	switch (eventType) {
	    	case XmlPullParser.START_TAG: 
	    		if ("listScenicXML".equals(parser.getName())) {//景区
	    		     // nextText reads the element's text and leaves the parser on its end tag, so
	    		     // the following next() moves past it. An element that holds child elements
	    		     // makes nextText throw XmlPullParserException, which propagates after the
	    		     // stream is closed.
	    		     AppPrefs.save("listScenicXML", parser.nextText());
	    	   } else if ("listScenicPic".equals(parser.getName())) {
	    	         AppPrefs.save("listScenicPic", parser.nextText());
	    	   } else if ("provinceListXml".equals(parser.getName())) {
	    	         AppPrefs.save("provinceListXml", parser.nextText());
	    	   } else if ("scenicXml".equals(parser.getName())) {
	    	         AppPrefs.save("scenicXml", parser.nextText());
	    	   } else if ("scenicPic".equals(parser.getName())) {
	    	         AppPrefs.save("scenicPic", parser.nextText());
	    	   } else if ("scenicMap".equals(parser.getName())) {
	    	         AppPrefs.save("scenicMap", parser.nextText());
	    	   } else if ("scenicMapXml".equals(parser.getName())) {
	    	         AppPrefs.save("scenicMapXml", parser.nextText());
	   	       } else if ("scenicRoundLBSXML".equals(parser.getName())) {
	   	    	 AppPrefs.save("scenicRoundLBSXML", parser.nextText());
	   	       } else if ("scenicLineXML".equals(parser.getName())) {
	   	    	 AppPrefs.save("scenicLineXML", parser.nextText());
	   	       } else if ("piaoXML".equals(parser.getName())) {
	    	         AppPrefs.save("piaoXML", parser.nextText());
	    	   } else if ("piaoPic".equals(parser.getName())) {
	    	         AppPrefs.save("piaoPic", parser.nextText());
	    	   } else if ("provinceListXML".equals(parser.getName())) {
	    	         AppPrefs.save("provinceListXML", parser.nextText());
	    	   } else if ("provincePiaoXml".equals(parser.getName())) {
	    	         AppPrefs.save("provincePiaoXml", parser.nextText());
	    	   } else if ("provincePiaoPic".equals(parser.getName())) {
	    	         AppPrefs.save("provincePiaoPic", parser.nextText());
	    	   } else if ("scenicPiaoListXML".equals(parser.getName())) {
	    	         AppPrefs.save("scenicPiaoListXML", parser.nextText());
	   	       } else if ("trackXml".equals(parser.getName())) {
	   	    	 AppPrefs.save("trackXml", parser.nextText());
	   	       } else if ("trackPic".equals(parser.getName())) {
	   	    	 AppPrefs.save("trackPic", parser.nextText());
	    	   } else if ("myTrackXml".equals(parser.getName())) {
	    			  AppPrefs.save("myTrackXml", parser.nextText());
	    	   } else if ("myTrackPic".equals(parser.getName())) {
	    			  AppPrefs.save("myTrackPic", parser.nextText());
	    	   } else if ("endTrackXML".equals(parser.getName())) {
	    			  AppPrefs.save("endTrackXML", parser.nextText());
	    	   } else if ("endTrackPic".equals(parser.getName())) {
	     			  AppPrefs.save("endTrackPic", parser.nextText());
	     	   }  else if ("curentEndTrackXML".equals(parser.getName())) {
	    			  AppPrefs.save("curentEndTrackXML", parser.nextText());		
	    	   }  else if ("roundMes".equals(parser.getName())) {
	    			  AppPrefs.save("roundMes", parser.nextText());	
	    	   }
	           break; 
	     	}
	    	eventType=parser.next(); //下一个Token
	    }
		} finally {
	   // The stream is closed here on every path out of the try, so callers hand it over and
	   // cannot read it again after this call.
	   in.close();
		}
	}
}
