package galvonia.wolwal.mobile.entity;

/**
 * One language of the spinners: its code, its shown name and the asset path of its flag.
 */
public class LangItemEntity {
	
	/**
	 * Such as "en" or "zh_CN"; it goes into the speech request and the saved preferences.
	 */
	private String langCode;
	
	private String langName;
	
	/**
	 * Opened through AssetManager, so it is relative to the assets root.
	 */
	private String langFlag;

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getLangName() {
		return langName;
	}

	public void setLangName(String langName) {
		this.langName = langName;
	}

	public String getLangFlag() {
		return langFlag;
	}

	public void setLangFlag(String langFlag) {
		this.langFlag = langFlag;
	}

}
