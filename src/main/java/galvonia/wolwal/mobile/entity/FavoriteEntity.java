package galvonia.wolwal.mobile.entity;

/**
 * One favourite: the source text and its translation with both language codes; the id is the MD5
 * of the translation.
 */
public class FavoriteEntity {
	
	/**
	 * Serves as the favourites map key and names the audio file, so two favourites with the same
	 * translation share both.
	 */
	private String favorId;
	
	/**
	 * Codes such as "en" or "zh_CN", turned into shown names through ResManager.
	 */
	private String fromLang;
	
	private String toLang;
	
	private String fromValue;
	
	private String toValue;

	public String getFavorId() {
		return favorId;
	}

	public void setFavorId(String favorId) {
		this.favorId = favorId;
	}

	public String getFromLang() {
		return fromLang;
	}

	public void setFromLang(String fromLang) {
		this.fromLang = fromLang;
	}

	public String getToLang() {
		return toLang;
	}

	public void setToLang(String toLang) {
		this.toLang = toLang;
	}

	public String getFromValue() {
		return fromValue;
	}

	public void setFromValue(String fromValue) {
		this.fromValue = fromValue;
	}

	public String getToValue() {
		return toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}

}
