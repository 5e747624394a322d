/*
 * Shows a message in a Snackbar anchored to the activity's content view, with its text colored
 * white. The two methods differ only in duration: LENGTH_LONG against LENGTH_INDEFINITE.
 */
package ad.kgac.audio.music.player.activities;

import app.audio.music.player.R;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

public class SnackbarUtils {

    public static void showShortMessage(Activity activity, String message) {
        try {
            // Any failure, such as a missing content view or text view, is caught and logged, so
            // no exception reaches the caller.
            Snackbar snack = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            TextView textView = (TextView) snack.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snack.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showIndefiniteMessage(Activity activity, String message) {
        try {
            // An indefinite Snackbar stays until it is dismissed or replaced by another Snackbar.
            Snackbar snack = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
            TextView textView = (TextView)snack.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snack.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
