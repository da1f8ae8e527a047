/*
 * Builds a clickable-looking list row from a layout chosen by the "layout_style" attribute, with
 * about_page_item_view as the default. The constructor then fills the title, subtitle, icon and
 * arrow from resource-reference attributes. All of these attributes are read by name under one
 * custom namespace rather than through a styleable. An attribute that is missing reads as 0, and
 * in that case the inflated layout's own content is left unchanged.
 */
package galvonia.wolwal.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvonia.wolwal.mobile.translate.R;

public class ListItemButton extends LinearLayout {

    private ImageView btnIco;
    private TextView btnText;
    private TextView btnSubText;
    private ImageView btnArrow;
    /**
     * Attributes are looked up under this exact URI, so the XML prefix that uses them must be
     * declared with the same string.
     */
    private final String namespace = "http://www.wolwal.com/widget";

    public ListItemButton(Context context) {
        super(context);
    }

    public ListItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*Layout attribute*/
        int layoutStyle = attrs.getAttributeResourceValue(namespace, "layout_style", R.layout.about_page_item_view);
        /*View initial*/
        LayoutInflater.from(context).inflate(layoutStyle, this, true);
        // These ids must exist in whichever layout layout_style selects, or the matching fields
        // end up null.
        btnIco = (ImageView) findViewById(R.id.img_ico);
        btnText = (TextView) findViewById(R.id.txt_title);
        btnSubText = (TextView) findViewById(R.id.txt_url);
        btnArrow = (ImageView) findViewById(R.id.img_arrow);
        /*set text*/
        int text = attrs.getAttributeResourceValue(namespace, "btn_text", 0);
        // With id 0 from a missing btn_text, getText returns the null default, and the title keeps
        // the layout's text.
        CharSequence btnTextStr = context.getResources().getText(text, null);
        if (btnTextStr != null) {
            btnText.setText(btnTextStr);
        }
        /*set sub-text*/
        int stext = attrs.getAttributeResourceValue(namespace, "btn_subtext", 0);
        CharSequence btnsubTextStr = context.getResources().getText(stext, null);
        if (btnsubTextStr != null) {
            btnSubText.setText(btnsubTextStr);
        }
        /*set icon*/
        int icoRs = attrs.getAttributeResourceValue(namespace, "btn_ico", 0);
        // A value of 0 means btn_ico was not given, so the icon declared in the layout stays.
        if (icoRs != 0) {
            btnIco.setImageResource(icoRs);
        }
        /*set arrow*/
        int arrowRs = attrs.getAttributeResourceValue(namespace, "btn_arrow", 0);
        // As with the icon, a missing btn_arrow leaves the layout's arrow image in place.
        if (arrowRs != 0) {
            btnArrow.setImageResource(arrowRs);
        }
    }
}
