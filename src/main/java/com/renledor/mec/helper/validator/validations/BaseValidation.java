/*
 * Stores the Context that subclasses use to resolve their error-message string resources.
 */
package com.renledor.mec.helper.validator.validations;

import android.content.Context;

abstract class BaseValidation implements Validation {

    protected Context mContext;

    protected BaseValidation(Context context) {
        mContext = context;
    }

}
