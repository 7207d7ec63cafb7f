/*
 * Validates a string by length, accepting 3 to 140 characters inclusive, and returns a string
 * resource as its error message.
 */
package com.renledor.mec.helper.validator.validations;

import android.content.Context;

import com.renledor.mec.R;

public class IsObjet extends BaseValidation {


    public IsObjet(Context context){
        super(context);
    }

    public static Validation build(Context context){
        return new IsObjet(context);
    }

    @Override
    public String getErrorMessage() {
        return mContext.getString(R.string.objet_invalid);
    }

    @Override
    public boolean isValid(String str) {
        // For example, "abc" passes while "ab" or a 141-character string fails; a null str throws.
        return str.length() >=3 && str.length() <= 140;
    }

}
