package com.renledor.mec.global;

/**
 * User type codes; PUBLIC is the string "C".
 */
public class UserType {
    public final static String PUBLIC = "C";
}
