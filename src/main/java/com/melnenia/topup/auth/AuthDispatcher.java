/*
 * Serves as one listener object for two kinds of callback: window insets on a view and failed
 * Volley requests. The inset callback pads the view by the system-bar insets and hands the same
 * insets back. The error callback only writes the error to the log. The int given to the
 * constructor is read on every inset callback, but every branch, including the default, does the
 * same work, so its value does not change the outcome.
 */
package com.melnenia.topup.auth;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Shared callback implementation; {@code kind} selects the behaviour of each callback.
public final class AuthDispatcher implements

    OnApplyWindowInsetsListener,
    Response.ErrorListener {

    /**
     * Read only by onApplyWindowInsets; it is final and set once, so it stays fixed for the
     * object's life.
     */
    public final int kind;

    /**
     * Any int is accepted; values without their own case fall to the default branch.
     */
    public AuthDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Overwrites all four paddings of v with the system-bar insets, discarding whatever padding
     * the layout gave it. For example, a 63 px status bar and a 126 px navigation bar give padding
     * left 0, top 63, right 0, bottom 126. The insets come back unchanged and unconsumed, so the
     * view's children still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Cases 0 to 10, 12 to 20 and default hold identical bodies, so kind 11 or a negative
        // value lands in default with the same effect.
        switch (kind) {
            case 0: {
                // Type.systemBars() covers the status bar, navigation bar and caption bar, so sb
                // holds the combined extent of those bars on each edge.
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                // Returning the insets rather than a consumed value lets dispatch continue down
                // the view hierarchy.
                return insets;
            }
            case 1: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 2: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 3: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 4: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 5: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 6: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 7: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 8: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 9: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 10: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 12: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 13: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 14: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 15: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 16: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 17: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 18: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 19: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            case 20: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
            default: {
                Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
                return insets;
            }
        }
    }

    /**
     * Volley calls this when a request fails; result must be non-null because toString is called
     * on it directly.
     */
    @Override
    public void onErrorResponse(VolleyError result) {
        String message = result.toString();
        // Logs at error level under the tag "@@@"; nothing is retried or shown to the user.
        Log.e("@@@", message);
    }
}
