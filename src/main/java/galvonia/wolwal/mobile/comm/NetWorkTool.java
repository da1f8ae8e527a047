/*
 * Checks for an active network connection and fetches a URL's body as text.
 */
package galvonia.wolwal.mobile.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetWorkTool {
	
	/**
	 * 判断网络是否连接
	 */
	public static boolean checkNetWork(Context context){
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as not connected.
		return info != null && info.isConnected();
	}
	
	/**
	 * GET请求, 返回utf-8编码的内容
	 */
	public static String getContentByGet(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
		try {
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// The whole body is collected before decoding, so a UTF-8 character split across two
			// 1024-byte reads still decodes whole.
			while((count = is.read(buffer)) > 0){
				bytes.write(buffer, 0, count);
			}
			is.close();
			return bytes.toString("utf-8");
		} finally {
			// The connection is closed even when opening the stream or reading fails, and the
			// exception still reaches the caller.
			conn.disconnect();
		}
	}
}
