package ad.kgac.audio.music.player.MitUtils;

import app.audio.music.player.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that switches to a bundled asset font when it is inflated from XML.
 */
public class AdsTextFont extends AppCompatTextView {


    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // Views created in code pass null attrs and keep the default typeface.
        if (attrs != null) {
            TypedArray arrayLeft = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            // A new Typeface is created from the asset for each view.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(myTypeface);
            // recycle must follow every obtainStyledAttributes call.
            arrayLeft.recycle();
        }
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);

    }

    public AdsTextFont(Context context) {
        super(context);
        applyFont(null);
    }

}
