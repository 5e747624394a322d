package ad.kgac.audio.music.player.MitUtils;

import app.audio.music.player.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view with the bundled asset font whose text is underlined, applied only when it is inflated
 * from XML.
 */
public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(attrs);
    }

    public UnderlineTextView(Context context) {
        super(context);
        initFont(null);
    }
    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs);
    }
    private void initFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arrayLeft = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(myTypeface);
            // Underlines only the text present at inflation; text set later through setText has no
            // underline.
            applyUnderline();
            arrayLeft.recycle();
        }
    }

    private void applyUnderline() {
       SpannableString spannableString=new SpannableString(this.getText());
        // The span runs from 0 to the full length, so every character is underlined; empty text
        // gives an empty span.
        spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),0);
        setText(spannableString);

    }



}
