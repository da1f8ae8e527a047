/*
 * Builds a compound row that shows an image beside a text label, both taken from its inflated
 * child layout. The attribute constructor reads android:text and android:src from the
 * ImageViewWithText styleable. It falls back to the star_mark drawable when no source is given.
 * The public setters and getDrawable act directly on the two cached child views.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvonia.wolwal.mobile.translate.R;

public class ImageViewWithText extends LinearLayout {

    private TextView mytxt;
    private ImageView myimg;

    public ImageViewWithText(Context context) {
        super(context);
    }


    public ImageViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the children directly to this layout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_imageview_text, this, true);
        myimg = (ImageView) findViewById(R.id.my_imageView);
        mytxt = (TextView) findViewById(R.id.my_textView);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithText);

        // getText returns null when android:text is absent, so the layout's own text is kept in
        // that case.
        CharSequence text = attributes.getText(R.styleable.ImageViewWithText_android_text);
        if (text != null) {
            mytxt.setText(text);
        }

        // Without an android:src value the star_mark drawable is used, so an image is set on every
        // pass through this constructor.
        int imageResourceId = attributes.getResourceId(R.styleable.ImageViewWithText_android_src, R.drawable.star_mark);

        myimg.setImageResource(imageResourceId);

        // Recycling releases the TypedArray once all reads are done, so it must not be read after
        // this line.
        attributes.recycle();
    }

    public void setImageResource(int imageResourceId){
        myimg.setImageResource(imageResourceId);
    }

    public void setImageDrawable(Drawable drawable){
        myimg.setImageDrawable(drawable);
    }

    public Drawable getDrawable(){
        return myimg.getDrawable();
    }

    public void setTextViewText(String mytext) {
        mytxt.setText(mytext);
    }

    public void setTextResource(int resourceText) {
        mytxt.setText(resourceText);
    }
}
