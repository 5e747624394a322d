package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import app.audio.music.player.R;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * Binds AdItem entries to grid cells, showing each app's icon from its URL and its name.
 */
public class AdsGridAdapter extends ArrayAdapter<AdItem> {
    Context context;
    private int layoutResId;
    ArrayList<AdItem> items = new ArrayList<>();


    public AdsGridAdapter(Context context, int layoutResId, ArrayList<AdItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }

    //Connect to gridview from this adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                if (convertView == null) {

                    // The context must be an Activity, or this cast throws.
                    LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                    convertView = inflater.inflate(layoutResId, parent, false);

                    holder = new ViewHolder();
                    holder.icon = (NetworkImageView) convertView.findViewById(R.id.appicon);
                    holder.name = (TextView) convertView.findViewById(R.id.txt_grid_appname);
                    // The selected state lets a marquee-ellipsized name scroll.
                    holder.name.setSelected(true);

                    // Recycled cells reuse the holder instead of searching the view tree again.
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // items is the list passed in, so position indexes the caller's list directly.
                AdItem item = items.get(position);
                ImageLoader imageLoader = AppController.getInstance().getImageLoader();
                // Logs every bind at error level.
                Log.e("TAG", "url" + item.getIconUrl());
                // The image loader is shared across cells, so icons for cells scrolled back into
                // view may come from its cache.
                holder.icon.setImageUrl(item.getIconUrl(), imageLoader);
                holder.name.setText(item.getName());

                return convertView;
        }


    private class ViewHolder {
                NetworkImageView icon;
                TextView name;

            }
    }
