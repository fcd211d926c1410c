/*
 * Holds one string, either given directly or read from a string resource through a Context.
 */
package app.invite;

import android.content.Context;

import androidx.annotation.StringRes;

public class ResourceText {

    private String text;

    public ResourceText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public ResourceText(Context context, @StringRes int resId) {
        // With a null context the resource is not read, and the text stays null.
        if (context != null) {
            text = context.getResources().getString(resId);
        }
    }
}
