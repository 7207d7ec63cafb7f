package com.renledor.mec.fragement;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.renledor.mec.R;

/**
 * Base of the tab pages: the page's colour, its context and the back key.
 */
public class BaseFragment extends Fragment implements OnBackPressedListener {

    protected Context mContext;

    protected boolean isVisibleToUser = false;

    /**
     * Colour resource of the page, used for its dialogs and marks.
     */
    private int color = R.color.primary;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Colour of the main tab at that position: questions, history, alerts.
     */
    public static int getColor(int position) {
        switch (position) {
            case 1:
                return R.color.purple;
            case 2:
                return R.color.light_blue;
            default:
                return R.color.green;
        }
    }

    /**
     * Returns true when the page used the back key itself; false lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
