/*
 * Checked exception carrying an optional message and no extra state.
 */
package galvonia.wolwal.mobile.exception;

public class MyAudioNetWorkException extends Exception {
	
	public MyAudioNetWorkException(){
		super();
	}
	
	public MyAudioNetWorkException(String msg){
		super(msg);
	}
	
	private static final long serialVersionUID = 1L;

}
