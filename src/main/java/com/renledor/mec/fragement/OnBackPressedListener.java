/*
 * Lets a fragment take a back press, returning true when it has handled it.
 */
package com.renledor.mec.fragement;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
