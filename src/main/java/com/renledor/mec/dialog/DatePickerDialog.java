/*
 * Shows a month calendar in a dialog, limited to a minimum and maximum date with the days off
 * greyed out, and sends the chosen day to the target fragment. The caller builds it with
 * newInstance and then passes the bounds, days off, preselected day and loading dialog through the
 * setters before showing it. Those setters must come first because onCreateView reads the fields
 * once, when it builds the calendar. The select button hands the selected CalendarDay to the
 * target fragment when that fragment implements the listener, then closes the dialog.
 */
package com.renledor.mec.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renledor.mec.R;
import com.renledor.mec.api.model.xml.DayOff;
import com.renledor.mec.global.DateUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Calendar to choose the day of the phone appointment, between the bounds and outside the days
 * off. The chosen day goes to the target fragment, which implements DatePickerDialogListener.
 */
public class DatePickerDialog extends DialogFragment {

    private LoadingDialog loading;
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    /**
     * Held as CalendarDay values so the decorator can match each day the calendar draws by a
     * lookup in the set. Equal days collapse into one entry.
     */
    private final Set<CalendarDay> daysOff = new HashSet<>();

    public static DatePickerDialog newInstance(String title) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The caller's loading dialog, closed once the calendar shows.
     */
    public void setLoading(LoadingDialog loading) {
        this.loading = loading;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Replaces the whole set rather than adding to it. A null list leaves the set empty. Entries
     * whose text DateUtils.toDate turns into null are skipped.
     */
    public void setDaysOff(List<DayOff> days) {
        daysOff.clear();
        if (days != null) {
            for (DayOff day : days) {
                Date date = DateUtils.toDate(day.getText());
                if (date != null) {
                    daysOff.add(CalendarDay.from(date));
                }
            }
        }
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only drops the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * The calendar takes the screen's width, as the app's other dialogs do.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then, so the layout applies to the
        // shown window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getArguments().getString("title"));
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);

        final MaterialCalendarView calendarView = view.findViewById(R.id.calendar_view);
        // Both bounds go into one state edit, and commit applies them together.
        calendarView.state().edit().setMinimumDate(minDate).setMaximumDate(maxDate).commit();
        // Disables every day found in daysOff, so the user cannot select those days.
        calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return daysOff.contains(day);
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setDaysDisabled(true);
            }
        });
        // Marks the preset day as selected and moves the calendar to its month, so the dialog
        // opens on that day.
        if (selectedDate != null) {
            calendarView.setSelectedDate(selectedDate);
            calendarView.setCurrentDate(selectedDate);
        }

        view.findViewById(R.id.btn_selectionner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDay day = calendarView.getSelectedDate();
                // With no day selected, nothing is sent, but the dialog still closes.
                if (day != null && getTargetFragment() instanceof DatePickerDialogListener) {
                    ((DatePickerDialogListener) getTargetFragment()).onSelectionnerClicked(day);
                }
                dismiss();
            }
        });

        // Closed only after the calendar view is built, so the loading dialog stays up until the
        // picker is ready.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        return view;
    }

    public interface DatePickerDialogListener {
        void onSelectionnerClicked(CalendarDay date);
    }
}
