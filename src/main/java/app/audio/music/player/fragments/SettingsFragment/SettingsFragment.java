/*
 * Runs the settings screen: a banner ad, links to the privacy policy, the developer page and the
 * store listing, and a theme colour picker sheet that the theme card opens and closes. onAttach
 * keeps the host as a HomeActivity and, when it implements ThemeListener, as listener.
 * onViewCreated binds the views, makes this fragment the click handler for all six clickable
 * views, and fills the grid with a ColorAdapter over ColorNames.getColors(). Tapping a swatch
 * calls applyThemeColor, which stores the colour, writes it into HomeActivity's static themeColor,
 * repaints the host and this screen, calls listener.refreshTheme() and closes the sheet. Clicks
 * depend on onAttach and onViewCreated having run first, since they use activity, listener,
 * accessChecker and the bound views.
 */
package app.audio.music.player.fragments.SettingsFragment;

import app.audio.music.player.R;
import ad.kgac.audio.music.player.activities.ActivityHelper;
import ad.kgac.audio.music.player.activities.AnalyticsBundles;
import ad.kgac.audio.music.player.activities.AppConstants;
import ad.kgac.audio.music.player.activities.HomeActivity;
import ad.kgac.audio.music.player.activities.PreferenceHelper;
import ad.kgac.audio.music.player.colors.ColorNames;
import ad.kgac.audio.music.player.media.DimenUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Implements the click listener itself so one onClick can switch on the view id of every control
 * registered in onViewCreated.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    ImageView backButton, theColorImage;
    RelativeLayout actionContainer, theCard, rateUsLayout, privacyPolicyLayout, moreAppsLayout;
    Animation fadeInAnimation, fadeOutAnimation;
    LinearLayout colorPickerSheet;
    private FirebaseAnalytics analyticsObj;
    GridView colorGrid;
    ImageView closeButton;
    View bottomMarginLayout;
    AdView adView;
    ActivityHelper accessChecker;
    HomeActivity activity;
    SettingsFragment.ThemeListener listener;
    public RelativeLayout adsContainer;

    /**
     * Subtracts 25 from each of red, green and blue, clamping at 0, and builds an opaque colour
     * with Color.rgb, so any alpha in the input is dropped. For example #FF3366 (255, 51, 102)
     * becomes (230, 26, 77), and a channel of 10 becomes 0, not -15. applyThemeColor uses the
     * result for the status bar.
     */
    public int darkenColor(int color) {
        int factor = 25;
        int r = Math.max(Color.red(color) - factor, 0);
        int g = Math.max(Color.green(color) - factor, 0);
        int b = Math.max(Color.blue(color) - factor, 0);
        return Color.rgb(r, g, b);
    }



    /**
     * Decides whether onViewCreated sends an ad request. It needs the fragment to be attached,
     * because it gets the ConnectivityManager through getActivity(), and it returns true for a
     * network that is still connecting as well as one that is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager
                cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity. This cast has no catch, while the ThemeListener cast
        // below prints its ClassCastException and leaves listener as it was.
        activity = (HomeActivity) context;
        try {
            listener = (SettingsFragment.ThemeListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks the host implements. In this fragment, applyThemeColor calls refreshTheme after it
     * has recoloured the host's views itself.
     */
    public interface ThemeListener {
        abstract void onColorPicked(int color);

        abstract void refreshTheme();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the colour picker sheet as well as going back, so the sheet is closed when
            // this view is shown again.
            case R.id.settings_back_btn:
                getActivity().onBackPressed();
                colorPickerSheet.setVisibility(View.GONE);
                break;

            case R.id.btn_close_cp:
                colorPickerSheet.setVisibility(View.GONE);
                break;

            // The theme card toggles the sheet. Any state other than GONE, including INVISIBLE,
            // counts as open and is closed.
            case R.id.theme_card:
                if (colorPickerSheet.getVisibility() == View.GONE) {
                    colorPickerSheet.setVisibility(View.VISIBLE);
                } else {
                    colorPickerSheet.setVisibility(View.GONE);
                }
                break;

            // Each of the three links opens only when accessChecker.canOpenLink() returns true.
            // Otherwise the tap does nothing.
            case R.id.layout_privacypolicy_st:
                if (accessChecker.canOpenLink()) {
                    String url = getString(R.string.privacy_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;

            case R.id.layout_moreapps_st:
                if (accessChecker.canOpenLink()) {
                    try {
                        // Any exception from starting the developer link is printed and ignored.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEVELOPER_URL)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.layout_rateus_st:
                if (accessChecker.canOpenLink()) {
                    try {
                        // Tries the market: scheme first. If no installed app handles it, the
                        // ActivityNotFoundException sends the same package id to the https store
                        // page, which a browser can open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppConstants.PACKAGE_NAME)));
                    } catch (ActivityNotFoundException ignored) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppConstants.PACKAGE_NAME)));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * A non-static inner class, so a swatch click can call the enclosing fragment's
     * applyThemeColor. Each list entry must be a colour string that Color.parseColor accepts, such
     * as "#RRGGBB". Otherwise getView throws while drawing that cell.
     */
    public class ColorAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ArrayList<String> colors;

        public ColorAdapter(Context context, ArrayList<String> colors) {
            this.colors = colors;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, since the list has no other key.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the grid passes one and inflates row_grid_color only when
            // it does not. The image and listener are reset on every call, so a reused row never
            // keeps a previous position's colour or click target.
            if (view == null)
                view = inflater.inflate(R.layout.row_grid_color, null);
            final ImageView img_color = (ImageView) view.findViewById(R.id.img_colorselection_row);
            img_color.setImageResource(R.drawable.img_color);

            Log.e("=======","========="+colors.get(position));

            // MULTIPLY multiplies each pixel of img_color by the parsed colour, so white areas of
            // the drawable show the colour itself and darker areas stay darker.
            img_color.setColorFilter(new PorterDuffColorFilter(Color.parseColor(colors.get(position)), PorterDuff.Mode.MULTIPLY));
            img_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this call's position, so the listener applies the colour this cell
                    // was last bound to.
                    applyThemeColor(colors.get(position));
                }
            });
            return view;
        }

    }




    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsContainer = (RelativeLayout) view.findViewById(R.id.layout_adsview);
        adView = (AdView) view.findViewById(R.id.banner_adView);
        // Requests a banner only when isNetworkAvailable() is true. Offline, the ad view stays
        // empty, although the listener below is still attached.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }



        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("TAG","onAdLoaded: loaded");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("TAG","onAdFailedToLoad: fail");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // The ad strip starts in the current theme colour. applyThemeColor repaints it when the
        // colour changes.
        adsContainer.setBackgroundColor(HomeActivity.themeColor);


        // onClick depends on this helper to gate the three links, so it must be created before any
        // tap can arrive.
        accessChecker = new ActivityHelper(getActivity());
        analyticsObj = FirebaseAnalytics.getInstance(getActivity());
        try {
            // Logs a SELECT_CONTENT event each time the view is created. Any exception from
            // building or logging it is printed and does not stop the view setup that follows.
            Bundle bundle = AnalyticsBundles.createItemBundle("11", "SETTINGS", "SETTINGS_ACTIVITY");
            analyticsObj.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            analyticsObj.setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);

        colorGrid = (GridView) view.findViewById(R.id.gridview_cp);
        colorPickerSheet = (LinearLayout) view.findViewById(R.id.layout_bottomsheet_colorpicker);
        backButton = (ImageView) view.findViewById(R.id.settings_back_btn);
        closeButton = (ImageView) view.findViewById(R.id.btn_close_cp);
        bottomMarginLayout = view.findViewById(R.id.bottom_margin_layout);
        theCard = (RelativeLayout) view.findViewById(R.id.theme_card);
        theColorImage = (ImageView) view.findViewById(R.id.theme_color_img);
        actionContainer = (RelativeLayout) view.findViewById(R.id.settings_action_container);
        privacyPolicyLayout = (RelativeLayout) view.findViewById(R.id.layout_privacypolicy_st);
        moreAppsLayout = (RelativeLayout) view.findViewById(R.id.layout_moreapps_st);
        rateUsLayout = (RelativeLayout) view.findViewById(R.id.layout_rateus_st);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        theCard.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);

        // The adapter is set only when there is at least one colour. An empty list leaves the grid
        // with no adapter and no swatches.
        if (ColorNames.getColors().size() != 0) {
            ColorAdapter colorAdapter = new ColorAdapter(getActivity(), ColorNames.getColors());
            colorGrid.setAdapter(colorAdapter);
        }

        // Reserves 65dp below the content while the player is showing and nothing when it is
        // hidden. Editing the layout params in place takes effect because the view has not been
        // laid out yet.
        if (HomeActivity.isPlayerHidden) {
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DimenUtils.dpToPx(65, getContext());
        }

        theColorImage.setBackgroundColor(HomeActivity.themeColor);
        actionContainer.setBackgroundColor(HomeActivity.themeColor);


    }

    /**
     * Applies a picked colour everywhere it is shown, and the steps run in order inside one try
     * block. If any step throws (an unparseable hex string, a missing host view or a null
     * listener), the exception is printed, the changes made before it stay in place and the sheet
     * stays open, because hiding it is the last step.
     */
    final void applyThemeColor(String hexcolor) {

        try {
            int color_stack = Color.parseColor(hexcolor);
            // Persists the colour under "pref_theme_color", so it is saved even if a later repaint
            // step fails.
            PreferenceHelper.saveInt("pref_theme_color", color_stack, getActivity());
            //HomeActivityRefresh events
            HomeActivity.themeSettings.setColor(color_stack);
            activity.topBar.setBackgroundColor(color_stack);
            // Other screens read this static field; this fragment's onViewCreated, for one,
            // colours its views from it. Updating it keeps new screens in the picked colour.
            HomeActivity.themeColor = color_stack;
            adsContainer.setBackgroundColor(color_stack);
            theColorImage.setBackgroundColor(color_stack);
            actionContainer.setBackgroundColor(color_stack);

            HomeActivity.themeBackgroundView.setBackgroundColor(color_stack);

            // SRC_ATOP paints the colour over the icon's visible pixels only, keeping each icon's
            // shape.
            activity.firstSectionIcon.getDrawable().setColorFilter(color_stack, PorterDuff.Mode.SRC_ATOP);
            activity.secondSectionIcon.getDrawable().setColorFilter(color_stack, PorterDuff.Mode.SRC_ATOP);
            activity.thirdSectionIcon.getDrawable().setColorFilter(color_stack, PorterDuff.Mode.SRC_ATOP);
            activity.fourthSectionIcon.getDrawable().setColorFilter(color_stack, PorterDuff.Mode.SRC_ATOP);

            listener.refreshTheme();

            // setStatusBarColor exists only from API 21 (Lollipop). It takes effect only when the
            // translucent-status flag is cleared and the window is allowed to draw the system bar
            // backgrounds, so the flags are changed first.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = ((Activity) getContext()).getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(darkenColor(color_stack));
            }
            colorPickerSheet.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
