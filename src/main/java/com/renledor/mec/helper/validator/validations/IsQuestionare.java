/*
 * Validates a string by length, accepting 15 to 1500 characters inclusive, and returns a string
 * resource as its error message.
 */
package com.renledor.mec.helper.validator.validations;

import android.content.Context;

import com.renledor.mec.R;

public class IsQuestionare extends BaseValidation {


    public IsQuestionare(Context context){
        super(context);
    }

    public static Validation build(Context context){
        return new IsQuestionare(context);
    }

    @Override
    public String getErrorMessage() {
        return mContext.getString(R.string.questionare_invalid);
    }

    @Override
    public boolean isValid(String str) {
        // Both bounds are inclusive: a 14-character string fails, 15 passes, 1501 fails.
        return str.length() >=15 && str.length() <= 1500;
    }

}
