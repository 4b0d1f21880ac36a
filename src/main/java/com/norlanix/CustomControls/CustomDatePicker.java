package com.norlanix.CustomControls;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a date picker dialog opened on today and hands the picked date, as MM/dd/yyyy, to the
 * OnDateInteraction listener. Nothing is handed on when the dialog is cancelled.
 */
public class CustomDatePicker {
    private OnDateInteraction onDateInteraction;

    public interface OnDateInteraction {
        void onDateSelected(String date);
    }

    public void setOnDateInteraction(OnDateInteraction onDateInteraction) {
        this.onDateInteraction = onDateInteraction;
    }

    public void createDialog(Context context) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            if (onDateInteraction != null) {
                onDateInteraction.onDateSelected(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
