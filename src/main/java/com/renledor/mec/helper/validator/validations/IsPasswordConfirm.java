/*
 * Accepts a string only if it equals the text of another EditText field. That field is read at
 * each check, so later edits to it count.
 */
package com.renledor.mec.helper.validator.validations;

import android.content.Context;
import android.widget.EditText;

import com.renledor.mec.R;

public class IsPasswordConfirm extends BaseValidation {

    private EditText confirm;

    private IsPasswordConfirm(Context context, EditText confirm){
        super(context);
        this.confirm = confirm;
    }

    public static Validation build(Context context, EditText confirm){
        return new IsPasswordConfirm(context, confirm);
    }

    @Override
    public String getErrorMessage() {
        return mContext.getString(R.string.password_confirm_incorrect);
    }

    @Override
    public boolean isValid(String str) {
        // The comparison is exact and case-sensitive, so "Secret" against "secret" fails; a null
        // str throws.
        return str.equals(confirm.getText().toString());
    }

}
