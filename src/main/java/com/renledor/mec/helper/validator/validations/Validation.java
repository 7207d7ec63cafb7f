/*
 * Pairs a check on a string with the message to show when that check fails.
 */
package com.renledor.mec.helper.validator.validations;

public interface Validation {

    String getErrorMessage();

    boolean isValid(String str);

}
