package com.renledor.mec.global;

/**
 * Accepts strings of exactly ten characters that start with 0.
 */
public class ValidationUtils {

    public static boolean isValidPhone(String phone) {
        if (phone.length() == 10 && phone.substring(0, 1).equals("0"))
            return true;
        return false;
    }
}
