// Stand-in for the material date picker's date-set listener (shrunk name f; not served here).
package com.wdullaer.materialdatetimepicker.date;

public interface f {
    void a(int year, int month, int day);
}
