package galvonia.wolwal.mobile.service;

import galvonia.wolwal.mobile.comm.EncryptionTool;
import galvonia.wolwal.mobile.comm.ResManager;
import galvonia.wolwal.mobile.dao.FavoriteDao;
import galvonia.wolwal.mobile.entity.FavoriteEntity;
import galvonia.wolwal.mobile.entity.FavouriteForm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavouriteService {
	
	private FavouriteForm vform;
	
	public FavouriteService(FavouriteForm vform){
		this.vform = vform;
	}
	
	public void LoadFavourites(){
		// 获取收藏信息
		if(ResManager.FavorList == null){
			String file = ResManager.getFavorFile();
			// The map is created before the file is opened, so if opening or reading fails it stays
			// empty but non-null and the list below does not throw.
			ResManager.FavorList = new LinkedHashMap<String, FavoriteEntity>();
			try {
				FileInputStream fin = new FileInputStream(file);
				InputStream EncryptionStream = EncryptionTool.decrypt(fin);
				FavoriteDao.LoadFavoriteEntity(EncryptionStream, (LinkedHashMap<String, FavoriteEntity>) ResManager.FavorList);
				EncryptionStream.close();
				fin.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A copy of the entries is taken, so later changes to FavorList do not change the page
		// list.
		List<Map.Entry<String, FavoriteEntity>> flist = new ArrayList<Map.Entry<String, FavoriteEntity>>(ResManager.FavorList.entrySet());		
		vform.setFavorList(flist);
	}

}
