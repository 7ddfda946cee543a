/*
 * Shows toasts from a Context or a Fragment, built from a text, a string resource or an image.
 * Every text variant funnels into show(Context, CharSequence, int), which drops a null context and
 * builds the toast on the application context when there is one. Fragment variants read
 * getContext() first, which gives null once the fragment is detached, so the toast is dropped. The
 * alias names repeat the same shapes: a text goes straight to show, and a resource id is resolved
 * with getString first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * Short toasts, from a Context or a Fragment, with a text or a string resource; the several method names
 * are the forms the code calls them by. A Fragment that is not attached shows nothing.
 */
public final class ToastUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        // A null context, such as a detached fragment's, shows nothing instead of throwing.
        if (context == null) return;
        // The application context is used when available so the toast does not hold the caller's
        // context. A context whose getApplicationContext() is null falls back to itself, and a
        // null text becomes an empty toast.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text == null ? "" : text, duration).show();
    }

    /**
     * Same as show with an explicit duration, under another name.
     */
    public static void showToast(Context context, CharSequence text, int duration) { show(context, text, duration); }

    /** A toast whose whole body is the given drawable, centred on screen. */
    public static void showImage(Context context, @DrawableRes int drawableRes) {
        if (context == null) return;
        // The ImageView is built on the caller's context, so it takes that context's theme, while
        // the toast itself is created on the application context.
        ImageView image = new ImageView(context);
        image.setImageResource(drawableRes);
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        // The drawable replaces the standard text body entirely, with no text shown.
        toast.setView(image);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the image in the middle of the screen instead of
        // the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showImageToast(Context context, @DrawableRes int drawableRes) { showImage(context, drawableRes); }

    /**
     * LENGTH_SHORT is fixed for this overload and for every alias below that takes no duration.
     */
    public static void show(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    /**
     * getString runs only after the null check because it needs a live context; an unknown id
     * throws Resources.NotFoundException from getString.
     */
    public static void show(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    /**
     * The fragment check guards only the reference itself; a detached fragment's null context is
     * dropped later, inside show.
     */
    public static void show(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    /**
     * Goes through show(Context, int), whose own null check covers the detached case before
     * getString is reached.
     */
    public static void show(Fragment fragment, @StringRes int resId) { if (fragment != null) show(fragment.getContext(), resId); }

    public static void showToast(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showToast(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showToast(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    /**
     * Each Fragment-and-resource alias calls the Context overload of its own name, so the chain
     * runs Fragment to Context to show, with a null check at each step.
     */
    public static void showToast(Fragment fragment, @StringRes int resId) { if (fragment != null) showToast(fragment.getContext(), resId); }

    /**
     * From here on the aliases repeat the same four shapes under other names; to change the
     * behaviour of all of them, change show rather than each alias.
     */
    public static void showText(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showText(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showText(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showText(Fragment fragment, @StringRes int resId) { if (fragment != null) showText(fragment.getContext(), resId); }

    public static void showMessage(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showMessage(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showMessage(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showMessage(Fragment fragment, @StringRes int resId) { if (fragment != null) showMessage(fragment.getContext(), resId); }

    public static void showMessageToast(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showMessageToast(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showMessageToast(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showMessageToast(Fragment fragment, @StringRes int resId) { if (fragment != null) showMessageToast(fragment.getContext(), resId); }

    public static void showTextToast(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showTextToast(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showTextToast(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showTextToast(Fragment fragment, @StringRes int resId) { if (fragment != null) showTextToast(fragment.getContext(), resId); }

    public static void showToastMessage(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showToastMessage(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showToastMessage(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showToastMessage(Fragment fragment, @StringRes int resId) { if (fragment != null) showToastMessage(fragment.getContext(), resId); }

    public static void showToastText(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showToastText(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showToastText(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showToastText(Fragment fragment, @StringRes int resId) { if (fragment != null) showToastText(fragment.getContext(), resId); }

    /**
     * showRes and showResource accept plain text as well; their text forms never touch resources.
     */
    public static void showRes(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showRes(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showRes(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showRes(Fragment fragment, @StringRes int resId) { if (fragment != null) showRes(fragment.getContext(), resId); }

    public static void showResource(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showResource(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showResource(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showResource(Fragment fragment, @StringRes int resId) { if (fragment != null) showResource(fragment.getContext(), resId); }

    public static void showToastRes(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showToastRes(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showToastRes(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showToastRes(Fragment fragment, @StringRes int resId) { if (fragment != null) showToastRes(fragment.getContext(), resId); }

    /**
     * showFragmentToast also takes a plain Context, and both of its forms end in show.
     */
    public static void showFragmentToast(Context context, CharSequence text) { show(context, text, Toast.LENGTH_SHORT); }

    public static void showFragmentToast(Context context, @StringRes int resId) { if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT); }

    public static void showFragmentToast(Fragment fragment, CharSequence text) { if (fragment != null) show(fragment.getContext(), text, Toast.LENGTH_SHORT); }

    public static void showFragmentToast(Fragment fragment, @StringRes int resId) { if (fragment != null) showFragmentToast(fragment.getContext(), resId); }
}
