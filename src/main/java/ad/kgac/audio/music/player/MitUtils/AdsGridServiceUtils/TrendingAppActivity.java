package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import ad.kgac.audio.music.player.MitUtils.UnderlineTextView;
import app.audio.music.player.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Full-screen grid of promoted apps, filled when AdsManager reports loaded ads.
 */
public class TrendingAppActivity extends AppCompatActivity implements AdsManager.AdsLoadListener {
    AdsManager adsManager;
    Activity activity;
    private GridView gridView;
    RelativeLayout adsLayout;
    UnderlineTextView privacyView;
    @Override
    public void onAdsLoaded() {
        // gridAds is always non-null after AdsManager's constructor, so every callback rebuilds
        // the adapter, including the one that follows banner parsing.
        if (adsManager.gridAds!=null)
        {
            gridView.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adsGridAdapter=new AdsGridAdapter(activity,R.layout.ads_griditem,adsManager.gridAds);
            gridView.setAdapter(adsGridAdapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trendind_app);
        activity=this;
        // Starting requests before the views are found works because responses arrive after
        // onCreate returns.
        adsManager=new AdsManager(activity);

        ImageView btn_Adsback = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout no_internet_layout = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsLayout=(RelativeLayout)findViewById(R.id.layout_adstext);
        gridView = (GridView) findViewById(R.id.ads_gridview);
        // Checked once at creation; later connectivity changes do not update this layout.
        if (ConnectivityReceiver.isConnected())
            no_internet_layout.setVisibility(View.GONE);
        else
            no_internet_layout.setVisibility(View.VISIBLE);
        btn_Adsback.setOnClickListener(new BackClickListener(this));
        privacyView=(UnderlineTextView)findViewById(R.id.privacy);
        privacyView.setOnClickListener(new PrivacyClickListener(this));
    }

}
