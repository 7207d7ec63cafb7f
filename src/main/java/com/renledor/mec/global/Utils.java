package com.renledor.mec.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.renledor.mec.R;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: resources, messages, view animations, network state and
 * text conversions.
 */
public class Utils {

    private static final int ANIMATION_DURATION = 300;

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/v/)([A-Za-z0-9_-]{11})");

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A filled circle of the given colour resource, used for the "new" marks of tabs and filters.
     */
    public static Drawable getMarkBackground(Context context, int colorId) {
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(getColor(context, colorId));
        return mark;
    }

    public static void Toast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * @param showMsg tells the user, with a toast, when there is no connection
     */
    public static boolean isNetworkAvailable(Context context, boolean showMsg) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        if (!available && showMsg) {
            Toast(context, getString(context, R.string.no_network));
        }
        return available;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void viewShow(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void viewHidden(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void fadeIn(View view) {
        animate(view, new AlphaAnimation(0f, 1f), View.VISIBLE);
    }

    public static void fadeOut(View view) {
        animate(view, new AlphaAnimation(1f, 0f), View.GONE);
    }

    public static void slideLeftIn(View view) {
        animate(view, slide(-1f, 0f), View.VISIBLE);
    }

    public static void slideLeftOut(View view) {
        animate(view, slide(0f, -1f), View.GONE);
    }

    public static void slideRightIn(View view) {
        animate(view, slide(1f, 0f), View.VISIBLE);
    }

    public static void slideRightOut(View view) {
        animate(view, slide(0f, 1f), View.GONE);
    }

    private static Animation slide(float fromX, float toX) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    /**
     * The view takes its new visibility at once; its parent still draws the animation while it runs.
     */
    private static void animate(View view, Animation animation, int visibility) {
        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
        view.setVisibility(visibility);
    }

    /**
     * A slot label as shown in the spinners ("09h30") to the form the server takes in a path
     * ("0930").
     */
    public static String toTimeParam(String time) {
        return time.replace("h", "");
    }

    /**
     * The 11-character video id of a YouTube link, or null when there is none.
     */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * A file-name-safe form of a label: accents dropped, lower case, runs of other characters
     * replaced by "-".
     */
    public static String slugify(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
