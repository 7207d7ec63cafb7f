/*
 * Static helpers for forms. They show or hide the soft keyboard through the system
 * InputMethodManager and mark fields as invalid by swapping their background and showing a message
 * view. Each show method has a matching remove method that undoes it.
 */
package com.renledor.mec.helper.validator;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renledor.mec.R;

public class FormUtils {

    public static void showKeyboard(Context context, TextView editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method service isn't available, so no NullPointerException
        // is thrown.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboard(Context context, TextView editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the view's window token, so the view passed in must belong to
            // the window whose keyboard should close.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showErrorField(View editText) {
        // Pairs with removeErrorField(View), which restores bg_edittext. The overloads that take
        // res let callers use their own pair of backgrounds.
        editText.setBackgroundResource(R.drawable.bg_edittext_error);
    }

    public static void showErrorField(View editText, int res) {
        editText.setBackgroundResource(res);
    }

    public static void showErrorMsg(TextView editText, String errorMsg) {
        editText.setText(errorMsg);
        editText.setVisibility(View.VISIBLE);
    }

    public static void showErrorMsg(TextView editText, int errorMsg) {
        // Looks the message up through the view's own context, so no Context argument is needed.
        editText.setText(editText.getContext().getResources().getString(errorMsg));
        editText.setVisibility(View.VISIBLE);
    }

    public static void removeErrorField(View editText) {
        editText.setBackgroundResource(R.drawable.bg_edittext);
    }

    public static void removeErrorField(View editText, int res) {
        editText.setBackgroundResource(res);
    }

    public static void removeErrorMsg(TextView editText) {
        editText.setText("");
        // GONE, not INVISIBLE, so the empty message view takes no room in the layout.
        editText.setVisibility(View.GONE);
    }
}
