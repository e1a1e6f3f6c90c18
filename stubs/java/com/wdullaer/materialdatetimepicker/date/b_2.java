// Stand-in for the material date picker dialog (shrunk name b_2; not served here): the
// platform's DatePickerDialog in a dialog fragment, with a latest date and an accent colour.
package com.wdullaer.materialdatetimepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class b_2 extends DialogFragment {
    private f listener;
    private int year;
    private int month;
    private int day;
    private Calendar maxDate;
    private int accentColor;

    public static b_2 a(f listener, int year, int month, int day) {
        b_2 dialog = new b_2();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    public void a(f listener) {
        this.listener = listener;
    }

    public void b(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void gS(int accentColor) {
        this.accentColor = accentColor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, y, m, d) -> {
            if (listener != null) {
                listener.a(y, m, d);
            }
        }, year, month, day);
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        dialog.setOnShowListener(d -> {
            if (accentColor != 0) {
                dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(accentColor);
            }
        });
        return dialog;
    }
}
