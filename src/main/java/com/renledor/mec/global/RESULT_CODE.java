package com.renledor.mec.global;

/**
 * Result codes: OK is 1 and CANCEL is 0.
 */
public final class RESULT_CODE {
    public final static int OK = 1;
    public final static int CANCEL = 0;

}
