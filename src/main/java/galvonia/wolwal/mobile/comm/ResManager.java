/*
 * Static helpers shared by the services. FileDir and FavorList hold the storage directory and the
 * in-memory favourites map, which other classes read and replace. The path helpers build the
 * favourites XML and audio cache locations under FileDir, so FileDir must be set first; while it
 * is empty, getFavorFile yields "/favorites.xml". The class also pulls translated text out of a
 * bracketed response, turns bytes into a lowercase hex MD5 used as the favourite id, and saves the
 * map through FavoriteDao. It also picks and sets the voice button image depending on whether a
 * cached audio file exists.
 */
package galvonia.wolwal.mobile.comm;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.entity.FavoriteEntity;
import galvonia.wolwal.mobile.entity.TranslateForm;
import galvonia.wolwal.mobile.translate.R;
import galvonia.wolwal.mobile.widget.ImageViewWithText;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;

/***
 * Class Name: ResManager
 * Function  :
 *             1.提供静态变量（资源目录，收藏夹数据）
 *             2.管理资源切换
 *             3.调用Dao, 将Entity数据储存在XML中
 *             4.工具类
 ***/
public class ResManager {

	// 配置文件目录
	public static String FileDir = "";
	
	// 收藏夹集合
	public static Map<String, FavoriteEntity> FavorList;
	
	/**
	 * 根据strId取得values   ex: R.string.aaa
	 * @param strname
	 * @return
	 */
	public static int getResFromString(String strname){
		// Reads a static field of R.string by name through reflection; k stays 0 when no such
		// field exists or the read fails, so callers get 0 instead of an exception.
		int k = 0;
		try{
			Field f = R.string.class.getDeclaredField(strname);
			k = f.getInt(R.string.class);
		}catch(Exception e){}
		return k;
	}
	
	 /**
	  * 返回收藏列表xml路径
	  * @return
	  */
	public static String getFavorFile(){
		return String.format("%s/%s", FileDir, "favorites.xml");
	}
	
	/**
	 * 返回audio文件路径
	 * @param filename
	 * @return
	 */
	public static String getAudioFile(String filename){
		return String.format("%s/%s/%s", FileDir, "audio", filename);
	}
	
	/**
	 * One fixed scratch path, FileDir/audio/TEMP, the same on every call.
	 */
	public static String getAudioTempFile(){
		return String.format("%s/%s/%s", FileDir, "audio", "TEMP");
	}
	
	/**
	 * 处理谷歌翻译 返回的结果集
	 * @param result
	 * @return
	 */
	public static String translateResultHandler(String result){
		
		// Only input starting with three brackets and a quote is handled; anything else yields an
		// empty string, and scanning starts at index 4, just past that prefix. Trace for
		// [[["abc","x"]]: a, b, c are copied, the quote at index 7 stops copying, and the two
		// closing brackets at indexes 12 and 13 end the loop, giving abc.
		if(result.indexOf("[[[\"") == 0){
			
			boolean isresult = true;
	        //过滤返回结果方法
			byte[] result_char = result.getBytes();
			ByteArrayBuffer bytes = new ByteArrayBuffer(result_char.length);
	        //过滤获得返回的翻译内容，脏数据太多，正则过滤消耗资源多
	        for(int i = 4; i < result_char.length; i++){ 
	            if(result_char[i] == '\"'){
	                isresult = false;
	            }
	            if(isresult){
	                bytes.append(result_char[i]);
	            }
	            // An opening bracket turns copying back on and skips the next byte, which is the
	            // quote opening the next text, so that quote does not switch copying off again.
	            if(result_char[i] == '['){ 
	                isresult = true;
	                i++;
	            }
	            // Two closing brackets in a row end the scan, and nothing after them is read.
	            if(result_char[i] == ']' && result_char[i+1] == ']'){ 
	                break;
	            }
	        }
	        // getBytes and new String both use the platform default charset, so the copied bytes
	        // decode the same way they were encoded.
	        return new String(bytes.toByteArray());
		}else{
			return "";
		}	        
	}
	
	public static String toMd5(byte[] bytes) {
        try {
            // An MD5 digest is 16 bytes, so with an empty separator the result is 32 lowercase hex
            // characters, and equal input bytes always give the same string.
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(bytes);
            return toHexString(algorithm.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("toMd5(): " + e);
            throw new RuntimeException(e);
        }
    }
	
	public static String toHexString(byte[] bytes, String separator) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 gives ff; a single digit
            // gets a leading zero, so 10 gives 0a. The separator is appended after every byte,
            // including the last.
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex).append(separator);
        }
        return hexString.toString();
    }
	
	/**
	 * 保存utf-8编码的收藏夹xml文件
	 */
	public static void saveFavoriteList(){
		// FavorList must hold a LinkedHashMap, as WelcomeService and FavouriteService create it,
		// or the cast throws; the map's insertion order becomes the item order in the saved XML.
		FavoriteDao.SerializerFavoriteEntity(getFavorFile(), (LinkedHashMap<String, FavoriteEntity>)FavorList);
	}
	
	/**
	 * 删除audio目录下的音频文件
	 */
	public static void deleteAudioFile(String favorId){
		File file = new File(getAudioFile(favorId));
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * 使用线程，播放语音，
	 * @param vform
	 */
	public static void asyncSaveAudioFile(TranslateForm vform){
		// 线程循环 播放音频
		AsyncVoicePlayer async = new AsyncVoicePlayer(vform);
		// The task is started with the translated text of the form's current entity.
		async.execute(vform.getFavorEntity().getToValue());
	}
	
	/**
	 * 根据是否有缓存音频播放动画 改变返回播放音频动画的ID/普通播放音频ID
	 * @param file
	 * @param playAnim
	 */

	public static int getPlayImgResId(String file, boolean playAnim){
		// The cache is looked up by the given name under the audio directory. A cached file
		// selects the store or 33 variants, otherwise the plain ones, and playAnim chooses between
		// the animated and the still image in each case.
		boolean isHaveCache = new File(ResManager.getAudioFile(file)).exists();
		return (isHaveCache ? (playAnim ? R.drawable.play_voice_anim_store : R.drawable.volume_33):
			 (playAnim ? R.drawable.play_voice_anim : R.drawable.volume_3));
	}
	
	public static void setPlayImg(Context context, ImageViewWithText view, int resId, boolean playAnim){
		// The animated branch needs a non-null context and a resId whose drawable is an
		// AnimationDrawable. The still branch never touches context, so callers may pass null when
		// playAnim is false.
		if(playAnim){
			AnimationDrawable play_anim = (AnimationDrawable)context.getResources().getDrawable(resId);
			view.setImageDrawable(play_anim);
			play_anim.start();
		}else{
			view.setImageResource(resId);
		}
	}
}
