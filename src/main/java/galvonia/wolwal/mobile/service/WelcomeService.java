/*
 * Prepares storage at startup. The constructor points ResManager.FileDir at the app's private
 * files directory. initVform then replaces ResManager.FavorList with a fresh map, copies the
 * bundled favorites.xml asset into place if no favourites file exists, and loads the decrypted
 * file into the map. Once this has run, FavorList is non-null, so FavouriteService skips its own
 * load.
 */
package galvonia.wolwal.mobile.service;

import android.content.Context;
import android.content.res.AssetManager;

import galvonia.wolwal.mobile.comm.EncryptionTool;
import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.entity.FavoriteEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class WelcomeService {
	
	private Context context;
	
	private String filedir;
	
	public WelcomeService(Context context){
		this.context = context;
		this.filedir = this.context.getFilesDir().getPath();
		// This must happen before any ResManager path is built; otherwise paths start at the root,
		// such as /favorites.xml.
		ResManager.FileDir = this.filedir;
	}
	
	public void initVform(){
		// The map is created before the copy and the read, so a failed copy or a missing or
		// corrupt file still leaves an empty, non-null list.
		ResManager.FavorList = new LinkedHashMap<String, FavoriteEntity>();
		try{
			// 数据初始化
			this.configDataCheck();
			// 获取收藏信息
			String file = ResManager.getFavorFile();
			FileInputStream fin = new FileInputStream(file);
			InputStream EncryptionStream = EncryptionTool.decrypt(fin);
			FavoriteDao.LoadFavoriteEntity(EncryptionStream, (LinkedHashMap<String, FavoriteEntity>) ResManager.FavorList);
			EncryptionStream.close();
			fin.close();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void configDataCheck() throws Exception{		
		String configfile = ResManager.getFavorFile();
		File filedir = new File(configfile);
		// 判断data目录下是否没有收藏文件
		if(!filedir.exists()){
			// The asset is copied byte for byte, so it must already be in the form
			// EncryptionTool.decrypt reads.
			this.copyAssetFile(context.getAssets(), "favorites.xml", configfile);
		}
	}
	
	private void copyAssetFile(AssetManager asset, String assetfile, String objfile) throws Exception{
		// 判断缓存文件目录是否存在
		File file = new File(objfile);
		if(!file.exists()){
			String directory = file.getPath().substring(0, file.getPath().lastIndexOf(File.separator));
			File file_path = new File(directory); 
			if(!file_path.exists() || !file_path.isDirectory()){
				file_path.mkdirs();
			}
		}else{
			file.delete();
		}
		InputStream is = context.getAssets().open(assetfile);
		FileOutputStream fos = new FileOutputStream(objfile);
        byte[] buffer = new byte[1024];
        int count = 0;
        // read returns -1 at end of stream, so the loop stops there and writes only the count
        // actually read from each 1024-byte chunk.
        while((count = is.read(buffer)) > 0){
        	fos.write(buffer, 0, count);
        }
        fos.close();
        is.close();
	}
}
