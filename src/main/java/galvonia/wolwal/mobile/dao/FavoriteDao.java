/*
 * Converts between the favourites map and an XML document with a root "favorite" element and one
 * "item" element per entry, where the id, both languages and both texts are stored as attributes.
 * Loading parses an already decrypted UTF-8 stream into a map the caller supplies. Saving builds
 * the XML in memory through configXml and hands the string to EncryptionTool to write to the given
 * file. Both directions use the same tag and attribute names, so a saved file loads back into the
 * same entries.
 */
package galvonia.wolwal.mobile.dao;

import android.util.Log;
import android.util.Xml;

import galvonia.wolwal.mobile.comm.EncryptionTool;
import galvonia.wolwal.mobile.entity.FavoriteEntity;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FavoriteDao {
	
	/**
	 * These names are shared by the reader and the writer; changing one breaks loading of files
	 * written under the old name.
	 */
	private static final String XML_FAVORITE_NODE = "favorite";
	private static final String XML_ITEM_NODE = "item";
	
	private static final String XML_ATTRIBUTE_ID = "id";
	private static final String XML_ATTRIBUTE_FLANG = "from_lang";
	private static final String XML_ATTRIBUTE_TLANG = "to_lang";
	private static final String XML_ATTRIBUTE_FVALUE = "from_value";
	private static final String XML_ATTRIBUTE_TVALUE = "to_value";
	private static final String TAG="FavoriteDao";
	
	/**
	 * 将xml文本转成Map实体
	 * @param is
	 * @param favorList
	 * @throws Exception
	 */
	public static void LoadFavoriteEntity(InputStream is, LinkedHashMap<String, FavoriteEntity> favorList)throws Exception{
        XmlPullParser mXmlPullParser = Xml.newPullParser();
        try{
        mXmlPullParser.setInput(is, "utf-8");
        FavoriteEntity favorEntity;
        int parseEvent = mXmlPullParser.getEventType(); 
        String nodeName;
        // Only start tags named "item" create entries; the root tag, end tags and text events are
        // skipped. An absent attribute leaves the matching field null.
        while(parseEvent!= XmlPullParser.END_DOCUMENT){
        	 nodeName = mXmlPullParser.getName();
        	 switch (parseEvent) { 
        	 	case XmlPullParser.START_TAG:
        	 		if(XML_ITEM_NODE.equals(nodeName)){
        	 			favorEntity = new FavoriteEntity();
        	 			favorEntity.setFavorId(mXmlPullParser.getAttributeValue(null, XML_ATTRIBUTE_ID));
        	 			favorEntity.setFromLang(mXmlPullParser.getAttributeValue(null, XML_ATTRIBUTE_FLANG));
        	 			favorEntity.setToLang(mXmlPullParser.getAttributeValue(null, XML_ATTRIBUTE_TLANG));
        	 			favorEntity.setFromValue(mXmlPullParser.getAttributeValue(null, XML_ATTRIBUTE_FVALUE));
        	 			favorEntity.setToValue(mXmlPullParser.getAttributeValue(null, XML_ATTRIBUTE_TVALUE));
        	 			// Entries are keyed by their id attribute, so a repeated id replaces the
        	 			// earlier entry's value while the LinkedHashMap keeps that key's first
        	 			// position.
        	 			favorList.put(favorEntity.getFavorId(), favorEntity);
        	 		}
        	 		break; 
        	 	case XmlPullParser.END_TAG:	        	 		
        	 		break; 
        	 	default:
        	 		break; 
        	 } 
        	 parseEvent = mXmlPullParser.next(); 
        }
        }catch(Exception ex){
        	Log.e(TAG,"LoadFavoriteEntity:::::"+ex.toString());
        	ex.printStackTrace();
        	// The failure is logged and rethrown as a plain Exception without its cause. Entries
        	// parsed before the error stay in the caller's map.
        	throw new Exception();
        }
	}
	
	/**
	 * 将Entity实体转换成Xml文本并加密保存
	 * @param filename
	 * @param favorList
	 */
	public static void SerializerFavoriteEntity(String filename, LinkedHashMap<String, FavoriteEntity> favorList){
		try {
			// Exceptions from building or encrypting are only logged, so callers cannot tell that
			// the save failed.
			EncryptionTool.encryptFile(filename, configXml(favorList));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG,"SerializerConfigEntity");
		}
	}
	
	/**
	 * If serialisation fails part way, the error is thrown, so no partial XML is saved.
	 */
	private static String configXml(LinkedHashMap<String, FavoriteEntity> favorList) throws Exception{
		StringWriter stringWriter = new StringWriter();
		 try {
			 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			 XmlSerializer xmlSerializer = factory.newSerializer();
			 xmlSerializer.setOutput(stringWriter);
			 // The document is declared UTF-8 and standalone, matching the encoding
			 // LoadFavoriteEntity reads with.
			 xmlSerializer.startDocument("utf-8", true);
			 xmlSerializer.startTag(null, XML_FAVORITE_NODE); 
			 // Items are written in the map's iteration order, which for a LinkedHashMap is
			 // insertion order.
			 for (FavoriteEntity favor : favorList.values()) {
				 xmlSerializer.startTag(null, XML_ITEM_NODE);
				 xmlSerializer.attribute(null, XML_ATTRIBUTE_ID, favor.getFavorId());
				 xmlSerializer.attribute(null, XML_ATTRIBUTE_FLANG, favor.getFromLang());
				 xmlSerializer.attribute(null, XML_ATTRIBUTE_TLANG, favor.getToLang());
				 xmlSerializer.attribute(null, XML_ATTRIBUTE_FVALUE, favor.getFromValue());
				 xmlSerializer.attribute(null, XML_ATTRIBUTE_TVALUE,favor.getToValue());
				 xmlSerializer.endTag(null, XML_ITEM_NODE);
			}
			 xmlSerializer.endTag(null, XML_FAVORITE_NODE);
			 xmlSerializer.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "configXml");
			throw e;
		}
		return stringWriter.toString();
	}
	
}
